/*
 * Builds a fixed set of strings once, at construction, by passing constant keys to
 * EncodedStrings.decode. Four results are kept in fields, and the constructor then sets the flag.
 */
package ir.almelix.mpapp.libraries;

import encoded.EncodedStrings;

public final class ObfuscatedConfig {
    public final boolean enabled;
    public final String firstString;
    public final String secondString;
    public final String thirdString;
    public final String fourthString;
    public final String defaultString;

    public ObfuscatedConfig() {
        this.firstString = EncodedStrings.decode(-272435780117L);
        this.secondString = EncodedStrings.decode(-319680420373L);
        this.thirdString = EncodedStrings.decode(-345450224149L);
        this.fourthString = EncodedStrings.decode(-392694864405L);
        // defaultString is not decoded separately; it takes the fourth result, so the two fields
        // always hold the same reference.
        this.defaultString = this.fourthString;
        // No condition is attached to this flag, so every instance reports true.
        this.enabled = true;
        // Further entries are decoded without keeping the results.
        EncodedStrings.decode(-427054602773L);
        EncodedStrings.decode(-508658981397L);
        EncodedStrings.decode(-684752640533L);
        EncodedStrings.decode(-723407346197L);
        EncodedStrings.decode(-830781528597L);
        EncodedStrings.decode(-839371463189L);
        EncodedStrings.decode(-847961397781L);
        EncodedStrings.decode(-856551332373L);
        EncodedStrings.decode(-925270809109L);
        EncodedStrings.decode(-1067004729877L);
        EncodedStrings.decode(-1260278258197L);
        EncodedStrings.decode(-1453551786517L);
        EncodedStrings.decode(-1475026622997L);
        EncodedStrings.decode(-1496501459477L);
        EncodedStrings.decode(-1517976295957L);
        EncodedStrings.decode(-1539451132437L);
        EncodedStrings.decode(-1560925968917L);
        EncodedStrings.decode(-1582400805397L);
        EncodedStrings.decode(-1758494464533L);
        EncodedStrings.decode(-1767084399125L);
    }
}
