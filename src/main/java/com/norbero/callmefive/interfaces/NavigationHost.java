/*
 * Lets a host switch to the fragment with the given id, passing a Bundle of arguments to it.
 */
package com.norbero.callmefive.interfaces;

import android.os.Bundle;

public interface NavigationHost {
    public void navigateTo(int idFragment, Bundle bundle);
}
