/*
 * Enumerates the cloud environments, each holding a numeric id, a cloud domain, a realm and a
 * security service interval in milliseconds. fromEnvironment maps the builder's public Environment
 * onto these constants, and getBaseUrl prefixes the domain with https.
 */
package com.norbero.callmesdk.services;

import com.norbero.callmesdk.CallMeSdk;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public enum InternalEnvironment {

  DEVELOPMENT(1, "cloud-dev.example", "sip-dev.example",
    TimeUnit.HOURS.toMillis(6)),
  /**
   * Five minutes is 300000 ms, against 21600000 ms for the six-hour intervals of the other two.
   */
  PREPRODUCTION(2, "cloud-preprod.example", "sip-preprod.example",
    TimeUnit.MINUTES.toMillis(5)),
  PRODUCTION(3, "cloud.example", "sip.example",
    TimeUnit.HOURS.toMillis(6));

  private final int value;
  private final String cloudDomain;
  private final String realm;
  private final long securityServiceInterval;

  InternalEnvironment(int value, String cloudDomain, String realm, long securityServiceInterval) {
    this.value = value;
    this.cloudDomain = cloudDomain;
    this.realm = realm;
    this.securityServiceInterval = securityServiceInterval;
  }

  /**
   * Ids with no match fall back to PRODUCTION, so 7 gives PRODUCTION; being an instance method, it
   * is called on an existing constant.
   */
  InternalEnvironment fromValue(int value) {
    return Arrays.stream(InternalEnvironment.values())
      .filter(environment -> environment.getValue() == value)
      .findFirst()
      .orElse(InternalEnvironment.PRODUCTION);
  }

  public static InternalEnvironment fromEnvironment
    (CallMeSdk.CallMeSdkBuilder.Environment envExt){
    // The default branch also maps any other constant to PRODUCTION.
    switch (envExt) {
      case DEVELOPMENT:
        return DEVELOPMENT;
      case PREPRODUCTION:
        return PREPRODUCTION;
      case PRODUCTION:
      default:
        return PRODUCTION;
    }
  }

  public String getBaseUrl() {
    return "https://" + this.cloudDomain;
  }

  public String getCloudDomain() {
    return this.cloudDomain;
  }

  public String getRealm() {
    return this.realm;
  }

  public long getSecurityServiceInterval() {
    return this.securityServiceInterval;
  }

  public int getValue() {
    return value;
  }
}
