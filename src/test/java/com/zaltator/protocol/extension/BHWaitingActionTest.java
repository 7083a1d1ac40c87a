/*
 * Checks that a BHWaitingAction reports itself valid when made and invalid once its lifetime in
 * seconds, here 1, has passed.
 */
package com.zaltator.protocol.extension;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BHWaitingActionTest {
    @Test
    public void validUntilItsSecondsHavePassed() throws InterruptedException {
        BHWaitingAction action = new BHWaitingAction(BHWaitingAction.ACTION_GPS_OPEN, 1);
        assertTrue(action.isValid());
        Thread.sleep(1000);
        assertFalse(action.isValid());
    }
}
