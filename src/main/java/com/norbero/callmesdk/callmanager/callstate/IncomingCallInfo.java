/*
 * Holds the caller's display name, place and device type in mutable fields that stay null until
 * set. The waiting-for-incoming-call state builds one from the SIP event and stores it in the
 * session data.
 */
package com.norbero.callmesdk.callmanager.callstate;

import com.norbero.callmesdk.places.Place;

/*
* Caller details of an incoming SIP call.
*/
public class IncomingCallInfo
{
    /**
     * These fields are package-private, so other classes in this package can read or change them
     * without the accessors.
     */
    String callerDisplayName;
    Place place;
    CallerDeviceType callerDeviceType;

    public IncomingCallInfo()
    {
        this.callerDisplayName=null;
        this.place=null;
        this.callerDeviceType=null;
    }

    public IncomingCallInfo(String displayName, Place place, CallerDeviceType cdt)
    {
        this.callerDisplayName=displayName;
        this.place=place;
        this.callerDeviceType=cdt;
    }

    public CallerDeviceType getCallerDeviceType()
    {
        return this.callerDeviceType;
    }

    public String getCallerDisplayName()
    {
        return this.callerDisplayName;
    }

    public Place getPlace()
    {
        return this.place;
    }

    public void setCallerDeviceType(CallerDeviceType deviceType)
    {
        this.callerDeviceType=deviceType;
    }

    public void setCallerDisplayName(String displayName)
    {
        this.callerDisplayName=displayName;
    }

    public void setPlace(Place place)
    {
        this.place=place;
    }

}
