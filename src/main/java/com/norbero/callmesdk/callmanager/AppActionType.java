/*
 * Enumerates the kinds of action reported to the app layer, covering the call lifecycle, callee
 * failure outcomes, audio routing, early media, camera and hold states.
 */
package com.norbero.callmesdk.callmanager;

public enum AppActionType {
  IDLE,
  CALL_STARTED,
  CALL_ENDED,
  CALL_ACTIVE,
  CALLEE_BUSY,
  CALLEE_NOT_RESPONSE,
  CALLEE_DECLINED,
  CALLEE_UNREACHABLE,
  CALLEE_NOT_FOUND,
  CALLEE_UNKNOWN_TOPOLOGICAL,
  CALLEE_TIMED_OUT,
  CALLEE_REFUSED,
  SERVICE_UNAVAILABLE,
  CALL_TRANSFERRED,
  REMOTE_RINGING,
  OUTGOING_CALL,
  LOCAL_RINGING,
  REQUEST_OUT_OF_CONTEXT,
  MIC_STATUS_MUTED,
  MIC_STATUS_UNMUTED,
  AUDIO_ROUTED_TO_SPEAKER,
  AUDIO_ROUTED_TO_EARPIECE,
  AUDIO_ROUTED_TO_BLUETOOTH,
  AUDIO_DIRECTION_SEND_RECEIVE,
  EARLY_MEDIA_ACCEPTED,
  CALL_QUALITY_UPDATED,
  INTERNAL_ERROR,
  NO_ELIGIBLE_AUDIO_DEVICE,
  EARLY_MEDIA_SUCCESS,
  EARLY_MEDIA_ERROR,
  IN_CALL_ACTION_ERROR,
  OPEN_AUDIO_ERROR,
  VIDEO_RECEIVER_CHANGED_ERROR,

  SWAP_CAMERA_IN_PROGRESS,
  REQUESTED_CAMERA_UNREACHABLE,

  CYCLE_CAMERA_SUCCESS,
  CYCLE_CAMERA_DIRECTION,

  CALL_REFERRED,

  CALL_ON_HOLD,
  CALL_RESUMED,

  INVALID_PLACE_STATUS,

  UNKNOWN;

  /**
   * Mutable per-constant state: each enum constant is a single shared instance, so directions set
   * on a constant are seen by every holder of that constant until they are replaced.
   */
  private CycleDirection[] cycleDirections;

  public CycleDirection[] getCycleDirections() {
    return cycleDirections;
  }

  public void setCycleDirections(CycleDirection[] cycleDirections) {
    this.cycleDirections = cycleDirections;
  }
}
