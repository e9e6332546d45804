package contact;

/**
 * Where support mail goes. A placeholder address on a reserved example domain.
 */
public final class SupportContact {
    /**
     * Each entry is one recipient of support mail.
     */
    public static final String[] SUPPORT_EMAILS = {"support@example.com"};
}
