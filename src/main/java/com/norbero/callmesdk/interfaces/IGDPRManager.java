/*
 * Extends a GDPR status provider with asynchronous fetching and updating of statements, reporting
 * the outcome as a GDPRStatus that pairs a Status with the statement Kind it concerns. GDPRStatus
 * ranks outcomes by priority, decides acceptability and converts legacy status strings.
 */
package com.norbero.callmesdk.interfaces;

import com.norbero.callmesdk.gdpr.internainterfaces.IGDPRStatusProvider;
import com.norbero.callmesdk.utility.EnumKind;

import java.util.ArrayList;

public interface IGDPRManager extends IGDPRStatusProvider {

    @Override
    GDPRStatus getStatus();

    public static class GDPRStatus extends EnumKind<GDPRStatus.Status, IGDPRStatement.Kind> implements Cloneable {
        public enum Status { OK, REJECTED, NO_CHOICE };

        public GDPRStatus(final Status status) {
            super(status, null);
        }
        public GDPRStatus(final Status status, final IGDPRStatement.Kind kind) {
            super(status, kind);
        }

        /**
         * Shallow copy through Object.clone; the AssertionError covers a case that cannot occur
         * because Cloneable is implemented.
         */
        public GDPRStatus clone() {
            try {
                return (GDPRStatus)super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        /**
         * Orders by severity: OK 0, optional rejection 1, optional no-choice 2, any other
         * rejection 3, any other no-choice 4; a null kind counts as non-optional, so REJECTED with
         * null gives 3.
         */
        public int getPriority() {
            switch (type) {
                case OK: return 0;
                case REJECTED: return object == IGDPRStatement.Kind.OPTIONAL ? 1 : 3;
                case NO_CHOICE: return object == IGDPRStatement.Kind.OPTIONAL ? 2 : 4;
            }
            return -1;
        }

        /**
         * NO_CHOICE is unacceptable for any kind, REJECTED only when MANDATORY; for example
         * REJECTED with OPTIONAL is acceptable.
         */
        public boolean isUnacceptable() {
            return type == Status.NO_CHOICE || (type == Status.REJECTED && object == IGDPRStatement.Kind.MANDATORY);
        }

        public boolean isAcceptable() {
            return !isUnacceptable();
        }

        /**
         * OK maps with a null kind, the two MISSING_ strings become NO_CHOICE with their kind, any
         * other string returns null, and a null input throws from the string switch.
         */
        public static GDPRStatus retroCompatibility(String s) {
            Status status;
            IGDPRStatement.Kind kind = null;

            switch (s) {
                case "OK":
                    status = Status.OK;
                    break;
                case "MISSING_MANDATORY_STATEMENT":
                    status = Status.NO_CHOICE;
                    kind = IGDPRStatement.Kind.MANDATORY;
                    break;
                case "MISSING_OPTIONAL_STATEMENT":
                    status = Status.NO_CHOICE;
                    kind = IGDPRStatement.Kind.OPTIONAL;
                    break;
                default:
                    return null;
            }

            return new GDPRStatus(status, kind);
        }

        @Override
        public String toString() {
            return "GDPRStatus{" + type + ", " + object + "}";
        }
    }

    void statements(final Completion<ArrayList<IGDPRStatement>> completion);

    void update(final ArrayList<IGDPRStatement> newStatementsList, final Completion<GDPRStatus> completion);

}
