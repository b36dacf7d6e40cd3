/*
 * The same incoming video call screen, except that the view model begins an intercom call right
 * after binding.
 */
package com.norbero.callmefive.activities;

public class IntercomCallActivity extends IncomingVideoCallActivity
{

    @Override
    protected void doBinding()
    {
        super.doBinding();
        binding.getIncomingVideoCallViewModel().beginIntercomCall();
    }

}
