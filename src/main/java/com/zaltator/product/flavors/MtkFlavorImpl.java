/*
 * A flavor that takes all of FlavorBase's defaults and adds nothing.
 */
package com.zaltator.product.flavors;

public class MtkFlavorImpl extends FlavorBase {
}
