/*
 * Defines an asynchronous store for a capability's Additional values, where every operation
 * reports its outcome through a callback instead of a return value.
 */
package com.norbero.callmesdk.database.capabilities.additionals;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Capability;

import java.util.List;
import java.util.Set;

public interface IAdditionalStore {
  void insert(List<Capability.Additional> additionals, String idCapability, Completion completion);

  void insert(Capability.Additional additional, String idCapability, Completion completion);

  void update(Capability.Additional additional, String idCapability, Completion completion);

  void retrieve(String idCapability, RetrieveCompletion retrieveCompletion);

  void delete(String idCapability, Completion completion);

  void delete(Capability.Additional additional, String idCapability, Completion completion);

  interface Completion {
    void onSuccess();

    void onFailure(InternalSDKError error);
  }

  /**
   * Results arrive as a Set, so each Additional appears at most once per capability.
   */
  interface RetrieveCompletion {
    void onSuccess(Set<Capability.Additional> additionals);

    void onFailure(InternalSDKError error);
  }
}
