package com.norbero.callmesdk.places;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.models.places.Channel;
import com.norbero.callmesdk.utility.SipUriBuilder;

import java.util.Arrays;
import java.util.Objects;

/**
 * This class represents an account attached to a particular callAttr (identified
 * by its place id and channel number).
 */
public final class Account {
  /**
   * The SIP domain where this account is registered.
   */
  public final String realm;
  /**
   * The login username.
   */
  public final String username;
  /**
   * The login password.
   */
  public final String password;
  /**
   * The account direction.
   *
   * @see Direction
   */
  public final Direction direction;
  /**
   * The place identifier.
   */
  public final String placeId;
  /**
   * The callAttr channel number this account is attached to.
   */
  public final int channelNumber;
  /**
   * The only mutable field; equals compares it, but hashCode does not include it.
   */
  public AccountState state;

  public Account(String realm, String username, String password, Direction direction, String placeId, int channelNumber, Account.AccountState state) {
    this.realm = realm;
    this.username = username;
    this.password = password;
    this.direction = direction;
    this.placeId = placeId;
    this.channelNumber = channelNumber;
    this.state = state;
  }

  public Account(Channel channel, String realm, String placeId, Direction direction, Account.AccountState state) {
    this(realm, channel.getUsername(), channel.getPassword(), direction, placeId, channel.getChannelNumber(), state);
  }

  public Account(Channel channel, String realm, String placeId, Direction direction) {
    // Accounts built from a Channel without an explicit state start UNLOCKED.
    this(channel, realm, placeId, direction, AccountState.UNLOCKED);
  }

  /**
   * The realm and username are parsed from the SIP URI, and a null state is replaced by UNLOCKED.
   * Parsing errors surface as InternalSDKError.
   */
  public Account(String uri, String password, Direction direction, String placeId, int channelNumber, AccountState state) throws InternalSDKError {
    this(
        SipUriBuilder.extractRealm(uri),
        SipUriBuilder.extractUsername(uri),
        password,
        direction,
        placeId,
        channelNumber,
        state != null ? state : AccountState.UNLOCKED
    );
  }

  public String getUri() {
    return SipUriBuilder.build(this.username, this.realm);
  }

  /**
   * Keys compare by URI only, so two accounts with the same username and realm have equal keys
   * even when their other fields differ.
   */
  public Key getKey() {
    return new Key(getUri());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Account account = (Account) o;
    // Compares every field, including password and state.
    return channelNumber == account.channelNumber && Objects.equals(realm, account.realm) && Objects.equals(username, account.username) && Objects.equals(password, account.password) && direction == account.direction && Objects.equals(placeId, account.placeId) && state == account.state;
  }

  @Override
  public int hashCode() {
    // Hashes only direction, placeId and channelNumber, a subset of the fields equals checks, so
    // equal accounts always share a hash. Changing state after insertion does not move an entry
    // between hash buckets.
    return Objects.hash(direction, placeId, channelNumber);
  }

  @Override
  public String toString() {
    // Returns only the username, so the password never appears in logs that print an account.
    return this.username;
  }

  public int getChannelNumber() {
    return channelNumber;
  }

  public Direction getDirection() {
    return direction;
  }

  public String getPassword() {
    return password;
  }

  public String getPlaceId() {
    return placeId;
  }

  public String getRealm() {
    return realm;
  }

  public AccountState getState() {
    return state;
  }

  public String getUsername() {
    return username;
  }

  public void setState(AccountState state) {
    this.state = state;
  }

  public enum AccountState {
    LOCKED(0),
    UNLOCKED(1);

    /**
     * Any value other than 0 or 1 maps to UNLOCKED, never LOCKED. For example, fromValue(7)
     * returns UNLOCKED.
     */
    public static AccountState fromValue(int val) {
      return Arrays.stream(values())
          .filter(state -> state.getVal() == val)
          .findFirst()
          .orElse(AccountState.UNLOCKED);
    }

    private final int val;

    AccountState(int val) {
      this.val = val;
    }

    public int getVal() {
      return val;
    }
  }

  public enum Direction {
    /**
     * The account is used for incoming call registration (e.g. door stations)
     */
    INCOMING,
    /**
     * The account is used for outgoing calls (e.g. indoor stations, mobile phones, smart panels, etc...)
     */
    OUTGOING,
    /**
     * The account is used for outgoing calls but is not meant to display any info
     */
    MAINTENANCE,
    /**
     * The account is used for outgoing and incoming calls (e.g. Windows PC)
     */
    BIDIRECTIONAL,
    /**
     * The account is used for incoming calls and in general it is an instance
     * of the same physical device. Only apps running on different devices makes use
     * of this kind of account. (e.g. mobile phone)
     */
    INSTANCE,
    GATEWAY
  }

  public static class Key {
    private final String value;

    public Key(String value) {
      this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) return true;
      if (obj == null || getClass() != obj.getClass()) return false;
      Key key = (Key) obj;
      // A Key built with a null value throws NullPointerException here and in hashCode.
      return this.value.equals(key.value);
    }

    @Override
    public int hashCode() {
      return this.value.hashCode();
    }

    public String getValue() {
      return this.value;
    }
  }
}
