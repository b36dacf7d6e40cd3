/*
 * Lists and removes a place's shared users. share, getTransferToken and switchMaster each complete
 * with an InvitationToken, which can be read as text or as an image.
 */
package com.norbero.callmesdk.interfaces;

import java.util.ArrayList;

public interface ISharedUsersService {
    void getSharedUsers(IPlace place, Completion<ArrayList<IPlaceUser>> completion);
    void share(IPlace place, Completion<InvitationToken> completion);
    void remove(IPlaceUser user, IPlace place, Completion<Void> completion);
    void getTransferToken(IPlace place, boolean displayPopup, Completion<InvitationToken> completion);
    void switchMaster(IPlaceUser user, IPlace place, Completion<InvitationToken> completion);
}
