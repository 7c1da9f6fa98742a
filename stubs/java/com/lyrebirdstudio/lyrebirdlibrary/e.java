// Stand-in for the Lyrebird effects library's class e (com.lyrebirdstudio.lyrebirdlibrary); this project's
// own stand-in, not the real library. The name b_4 is kept as the editor uses it.
package com.lyrebirdstudio.lyrebirdlibrary;

/**
 * Holds the effect labels the effect strip shows.
 */
public class e {
    /** Effect labels in effect-id order; built by {@link EffectFragment#c()}, null until then. */
    public static String[] b_4;
}
