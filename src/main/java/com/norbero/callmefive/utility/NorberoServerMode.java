/*
 * Maps a code string to one of four server modes and keeps the result until the next setCode call.
 * A new instance, a null or empty string, or any string other than the three recognised literals
 * leaves the mode INVALID.
 */
package com.norbero.callmefive.utility;

public class NorberoServerMode {
    public enum ServerMode {
        INVALID,
        PRODUCTION,
        PRE_PRODUCTION,
        DEVELOPMENT
    }
    private ServerMode serverMode;

    public NorberoServerMode() {
        this.serverMode = ServerMode.INVALID;
    }
    public void setCode(String qrCode) {
        if(qrCode == null || qrCode.isEmpty()){
            serverMode = ServerMode.INVALID;
        }else{
            // Matching is exact and case-sensitive, so surrounding whitespace or any other variant
            // falls to default and yields INVALID.
            switch (qrCode){
                case "24111091":
                    serverMode = ServerMode.DEVELOPMENT;
                    break;
                case "24111092":
                    serverMode = ServerMode.PRE_PRODUCTION;
                    break;
                case "24111093":
                    serverMode = ServerMode.PRODUCTION;
                    break;
                default:
                    serverMode = ServerMode.INVALID;
                    break;
            }
        }
    }
    public ServerMode getServerMode(){
        return serverMode;
    }
}
