/*
 * Holds the fixed identifier strings for one leaderboard and a set of achievements, which other
 * code passes to the game-services calls on Loaderland.ti, for example the best-score submission
 * in UDH.setPointRecord.
 */
package com.IxroNo.Loaderland.Stuffs.ForData;

public final class GPGSInfo {
    /**
     * UDH.setPointRecord passes this to Loaderland.ti.submitScore each time a stored best score is
     * beaten while the player is signed in.
     */
    public static final String leaderboard_best_score = "CgkI9pG9lMsEEAIQFQ";

    /**
     * Achievement identifiers, one per constant; as static final String literals they are
     * compile-time constants that callers inline, so changing one means recompiling every class
     * that uses it.
     */
    public static final String achievement_this_is_simple = "CgkI9pG9lMsEEAIQAQ";
    public static final String achievement_let_me_try_again = "CgkI9pG9lMsEEAIQBA";
    public static final String achievement_i_said_stop = "CgkI9pG9lMsEEAIQBQ";
    public static final String achievement_please_dont_move = "CgkI9pG9lMsEEAIQBg";
    public static final String achievement_good_job = "CgkI9pG9lMsEEAIQBw";

    /**
     * The values must be passed exactly as written; the names only label them and carry no meaning
     * the code checks.
     */
    public static final String achievement_excellent_job = "CgkI9pG9lMsEEAIQCA";
    public static final String achievement_experienced = "CgkI9pG9lMsEEAIQCQ";
    public static final String achievement_veteran = "CgkI9pG9lMsEEAIQCg";
    public static final String achievement_trouble_happens = "CgkI9pG9lMsEEAIQCw";
    public static final String achievement_its_not_my_fault = "CgkI9pG9lMsEEAIQDA";
    public static final String achievement_gamer = "CgkI9pG9lMsEEAIQDQ";
    public static final String achievement_our_people = "CgkI9pG9lMsEEAIQDg";
    public static final String achievement_beginer = "CgkI9pG9lMsEEAIQDw";
    public static final String achievement_worker = "CgkI9pG9lMsEEAIQEA";
    public static final String achievement_engineer = "CgkI9pG9lMsEEAIQEQ";
    public static final String achievement_upgrading_master = "CgkI9pG9lMsEEAIQEg";
    public static final String achievement_oofbird = "CgkI9pG9lMsEEAIQEw";
    public static final String achievement_wow = "CgkI9pG9lMsEEAIQFA";
    public static final String achievement_come_with_me = "CgkI9pG9lMsEEAIQFg";
}
