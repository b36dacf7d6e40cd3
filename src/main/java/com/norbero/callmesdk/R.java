package com.norbero.callmesdk;

@SuppressWarnings("unused")
public final class R {

    private R() {

    }

    public static final class raw {

        private raw() {

        }

        public static final int linphonerc_factory_v1 = 2131886084;
        public static final int linphonerc_v1 = 2131886085;
        public static final int log_public_key = 2131886086;
        public static final int ring = 2131886088;
        public static final int rootca = 2131886091;
    }
}
