package net.dalvavio.klse.gcm;

/**
 * Keys for the registration state preference and broadcast.
 */
public class QuickstartPreferences {

    /**
     * Action of the local broadcast sent when RegistrationIntentService finishes, on success or
     * failure.
     */
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    /**
     * Boolean preference key, set false when registration fails.
     */
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
}
