/*
 * Holds one alarm received for a place: its sender, state, type and timestamp, and how the
 * emergency contact should be reached. The constructors that take direct or recall contact
 * attributes derive both the topological code and the contact mode from them, and recall is
 * preferred over direct. The shorter constructors take the topological code as given and leave the
 * contact mode null. The getters for sender, timestamp and VDS types replace missing values with
 * empty or zero defaults. Two setters allow the topological code and the contact mode to change
 * after construction.
 */
package com.norbero.callmesdk.alarms;

import android.text.TextUtils;

import com.norbero.callmesdk.interfaces.IAlarm;
import com.norbero.callmesdk.models.ContactMode;
import com.norbero.callmesdk.models.DirectContactAttributes;
import com.norbero.callmesdk.models.RecallContactAttributes;

import java.math.BigInteger;
import java.util.Objects;

final public class Alarm implements IAlarm {
	private CfwAttributes cfwAttributes;
	private final String sender;
	private final State state;
	private final BigInteger ts;
	private String vdsTypes;
	private final Type type;
	private final EmergencyContactMode emergencyContactMode;
	private final String placeId;
	private String topologicalCode;
	private final String mac;
	private DirectContactAttributes directContactAttributes = null;
	private RecallContactAttributes recallContactAttributes = null;
	private ContactMode contactMode = null;

	public Alarm(String sender, State state, BigInteger ts, Type type,
				 EmergencyContactMode emergencyContactMode,
				 String placeId, String mac) {
		this.sender = sender;
		this.state = state;
		this.ts = ts;
		this.type = type;
		this.emergencyContactMode = emergencyContactMode;
		this.placeId = placeId;
		this.mac = mac;
	}

	public Alarm(String sender, State state, BigInteger ts, Type type,
			EmergencyContactMode emergencyContactMode, String vdsTypes, CfwAttributes cfwAttributes, String placeId, String mac,
			String topologicalCode) {
		// Required fields go through the base constructor, but the contact mode is not evaluated
		// here, so getContactMode returns null unless setContactMode is called.
		this(sender, state, ts, type, emergencyContactMode, placeId, mac);
		this.vdsTypes = vdsTypes;
		this.cfwAttributes = cfwAttributes;
		this.topologicalCode = topologicalCode;
	}

	public Alarm(String sender, State state, BigInteger ts, Type type,
	             EmergencyContactMode emergencyContactMode,
				 String vdsTypes, CfwAttributes cfwAttributes,
				 String placeId, String mac,
	             DirectContactAttributes directContactAttributes,
	             RecallContactAttributes recallContactAttributes) {
		this(sender, state, ts, type, emergencyContactMode, placeId, mac);
		this.vdsTypes = vdsTypes;
		this.cfwAttributes = cfwAttributes;
		this.directContactAttributes = directContactAttributes;
		this.recallContactAttributes = recallContactAttributes;

		// Recall attributes win when both are present. With recall code A and direct code B, the
		// alarm gets A; with neither, it gets null.
		if (recallContactAttributes != null) {
			this.topologicalCode = recallContactAttributes.topological_code;
		} else if (directContactAttributes != null) {
			this.topologicalCode = directContactAttributes.topological_code;
		} else {
			this.topologicalCode = null;
		}

		// Must run after both attribute fields are set, because it reads them to choose the mode.
		evaluateContactMode();
	}

	public Alarm(String sender, State state, BigInteger ts, Type type,
				 EmergencyContactMode emergencyContactMode,
				 String vdsTypes, String placeId, String mac,
				 DirectContactAttributes directContactAttributes,
				 RecallContactAttributes recallContactAttributes) {
		this(sender, state, ts, type, emergencyContactMode, placeId, mac);
		// This variant takes no CFW attributes, and there is no setter for them, so getMac returns
		// an empty string for alarms built this way.
		this.vdsTypes = vdsTypes;
		this.directContactAttributes = directContactAttributes;
		this.recallContactAttributes = recallContactAttributes;

		if (recallContactAttributes != null) {
			this.topologicalCode = recallContactAttributes.topological_code;
		} else if (directContactAttributes != null) {
			this.topologicalCode = directContactAttributes.topological_code;
		} else {
			this.topologicalCode = null;
		}

		evaluateContactMode();
	}

	@Override
	public long getId() {
		// The id is the timestamp converted with BigInteger.longValue; a missing timestamp gives
		// id 0.
		return getTimestamp().longValue();
	}

	@Override
	public String getSender() {
		return TextUtils.isEmpty(sender) ? "" : sender;
	}

	@Override
	public BigInteger getTimestamp() {
		return ts == null ? BigInteger.ZERO : ts;
	}

	public String getVdsTypes() {
		return TextUtils.isEmpty(vdsTypes) ? "" : vdsTypes;
	}

	/**
	 * The address comes from the CFW attributes, not from the mac constructor argument. A null
	 * attributes object or an empty address both yield an empty string.
	 */
	public String getMac() {
		if (cfwAttributes == null) {
			return "";
		}

		return !TextUtils.isEmpty(cfwAttributes.mac) ? cfwAttributes.mac : "";
	}

	private void evaluateContactMode() {
		if (recallContactAttributes != null) {
			this.contactMode = new ContactMode(ContactMode.Type.RECALL, recallContactAttributes);
		} else if (directContactAttributes != null) {
			this.contactMode = new ContactMode(ContactMode.Type.DIRECT_CALL, directContactAttributes);
		} else {
			// Even without contact attributes, a non-null NON_CONTACTABLE mode is created, so
			// alarms from these constructors have a contact mode until setContactMode replaces it.
			this.contactMode = new ContactMode(ContactMode.Type.NON_CONTACTABLE, null);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Alarm alarm = (Alarm) o;
		// Raw fields are compared, so a null sender and an empty sender differ here even though
		// getSender returns an empty string for both. The mac field and the two contact attribute
		// fields are not compared directly.
		return Objects.equals(sender, alarm.sender) && state == alarm.state &&
				Objects.equals(ts, alarm.ts) && type == alarm.type &&
				emergencyContactMode == alarm.emergencyContactMode &&
				Objects.equals(topologicalCode, alarm.topologicalCode) &&
				Objects.equals(contactMode, alarm.contactMode)
				&& Objects.equals(cfwAttributes, alarm.cfwAttributes) &&
				Objects.equals(placeId, alarm.placeId) &&
				Objects.equals(vdsTypes, alarm.vdsTypes);
	}

	@Override
	public int hashCode() {
		// Hashing only the timestamp stays consistent with equals, which requires equal
		// timestamps.
		return Objects.hash(ts);
	}

	public CfwAttributes getCfwAttributes() {
		return cfwAttributes;
	}

	@Override
	public ContactMode getContactMode() {
		return contactMode;
	}

	@Override
	public EmergencyContactMode getEmergencyContactMode() {
		return emergencyContactMode;
	}

	@Override
	public String getPlaceId() {
		return placeId;
	}

	@Override
	public State getState() {
		return state;
	}

	public String getTopologicalCode() {
		return topologicalCode;
	}

	@Override
	public Type getType() {
		return type;
	}

	public void setContactMode(ContactMode contactMode) {
		this.contactMode = contactMode;
	}

	public void setTopologicalCode(String topologicalCode) {
		this.topologicalCode = topologicalCode;
	}

	/**
	 * Carries the MAC address that getMac exposes; equality and hashing depend only on that
	 * address.
	 */
	public static class CfwAttributes {
		private final String mac;

		public CfwAttributes(String mac) {
			this.mac = mac;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			CfwAttributes that = (CfwAttributes) o;
			return Objects.equals(mac, that.mac);
		}

		@Override
		public int hashCode() {
			return Objects.hashCode(mac);
		}
	}
}
