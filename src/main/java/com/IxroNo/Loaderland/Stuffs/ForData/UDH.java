/*
 * Keeps the player's best score, money, language, sound flag, tutorial flags, achievement counters
 * and upgrade settings in one libGDX Preferences store, passing every key and every value through
 * a shared StringCrypter before it is written. Each getter looks up its encrypted key, using the
 * encrypted default when the key is absent. It decrypts the text and parses it as a long, and if
 * decrypt returns null it writes the default back and flushes. Writers encrypt the decimal text of
 * the new value and flush at once, so each change is persisted before the call returns. All state
 * is static and built when the class is first loaded.
 */
package com.IxroNo.Loaderland.Stuffs.ForData;

import com.IxroNo.Loaderland.Loaderland;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class UDH {
    /**
     * Every key and value below goes through this one instance; static fields initialise in
     * textual order, so it must stay declared above pref and the key fields that call it during
     * class initialisation.
     */
    private static final StringCrypter crypter = new StringCrypter("CHANGEME".getBytes());
    /**
     * The store name is encrypted too, and it and every key below are recomputed on each launch,
     * so saved data is found again only if encrypt gives the same output for the same input every
     * time. Gdx.app must already exist when UDH is first touched.
     */
    private static final Preferences pref = Gdx.app.getPreferences(crypter.encrypt("Saves"));

    /**
     * Keys hold the encrypted form of these plain words; changing any plain string here changes
     * the stored key and leaves values saved under the old one unreachable.
     */
    private static final String points = crypter.encrypt("points");
    private static final String money = crypter.encrypt("money");
    private static final String sound = crypter.encrypt("sound");
    private static final String language = crypter.encrypt("language");

    /**
     * Encrypted "0"; getMoney uses it both as the lookup default and as the value written back
     * when decryption yields null.
     */
    private static final String defValue = crypter.encrypt("0");



    //tuts
    private static final String FirstRunComplete = crypter.encrypt("FirstRunComplete");
    /**
     * Public, unlike FirstRunComplete, so other classes can also reach this key directly, for
     * example through setPrefForAll.
     */
    public static final String FirstGameComplete = crypter.encrypt("FirstGameComplete");

    //for achievs
    public static final String NumMakeTr = crypter.encrypt("NumMakeTr");
    public static final String NumMakeEx = crypter.encrypt("NumMakeEx");
    public static final String NumMakeRn = crypter.encrypt("NumMakeRn");
    public static final String NumMakeRg = crypter.encrypt("NumMakeRg");
    public static final String NumMakeSe = crypter.encrypt("NumMakeSe");
    public static final String NumMakeSm = crypter.encrypt("NumMakeSm");

    public static final String NumPlaceRight = crypter.encrypt("NumPlaceRight");

    public static final String NumEndWave = crypter.encrypt("NumEndWave");

    public static final String NumLostBox = crypter.encrypt("NumLostBox");

    public static final String NumPlayedGame = crypter.encrypt("NumPlayedGame");

    //updates for upgrade system
    public static final String NumLevelUpdate = crypter.encrypt("NumLevelUpdate");
    public static final String NumLevelUpdateCost = crypter.encrypt("NumLevelUpdateCost");

    /**
     * These upgrade keys have no dedicated accessor. Read each with getPrefForSuperPower and the
     * SuperPower constant of the same name, which supplies its default. Write each with
     * setPrefForAll.
     */
    public static final String TrCostPerLevel = crypter.encrypt("TrCostPerLevel");
    public static final String TrTime = crypter.encrypt("TrTime");
    public static final String TrNumPerLevel = crypter.encrypt("TrNumPerLevel");
    public static final String TrAvaible = crypter.encrypt("TrAvaible");

    public static final String ExCostPerLevel = crypter.encrypt("ExCostPerLevel");
    public static final String ExNumPerLevel = crypter.encrypt("ExNumPerLevel");
    public static final String ExAvaible = crypter.encrypt("ExAvaible");

    public static final String RnCostPerLevel = crypter.encrypt("RnCostPerLevel");
    public static final String RnNumPerLevel = crypter.encrypt("RnNumPerLevel");
    public static final String RnAvaible = crypter.encrypt("RnAvaible");

    public static final String RgCostPerLevel = crypter.encrypt("RgCostPerLevel");
    public static final String RgNumPerLevel = crypter.encrypt("RgNumPerLevel");
    public static final String RgAvaible = crypter.encrypt("RgAvaible");

    public static final String SeCostPerLevel = crypter.encrypt("SeCostPerLevel");
    public static final String SeTime = crypter.encrypt("SeTime");
    public static final String SeNumPerLevel = crypter.encrypt("SeNumPerLevel");
    public static final String SeAvaible = crypter.encrypt("SeAvaible");

    public static final String SmCostPerLevel = crypter.encrypt("SmCostPerLevel");
    public static final String SmTime = crypter.encrypt("SmTime");
    public static final String SmNumPerLevel = crypter.encrypt("SmNumPerLevel");
    public static final String SmAvaible = crypter.encrypt("SmAvaible");

    //GPGS achievs strings
    public static final String numSucsesMoveBox = UDH.crypter.encrypt("numSucsesMoveBox");
    /**
     * The plain text is "makedExplosive", without the num prefix the neighbouring names carry; the
     * stored key comes from this text, so aligning it with the field name would strand counts
     * already saved.
     */
    public static final String numMakedExplosive = UDH.crypter.encrypt("makedExplosive");
    public static final String numResurrectBox = UDH.crypter.encrypt("numResurrectBox");
    public static final String numRestartedGames = UDH.crypter.encrypt("numRestartedGames");
    public static final String numUseSe = UDH.crypter.encrypt("numUseSe");
    public static final String numUseSm = UDH.crypter.encrypt("numUseSm");
    public static final String numFinLevel = UDH.crypter.encrypt("numFinLevel");
    public static final String numFinGames = UDH.crypter.encrypt("numFinGames");
    public static final String numLostedBox = UDH.crypter.encrypt("numLostedBox");

    //GLOBAL SET/GET
    public static boolean setPointRecord(long points){
        // Returns true only when points strictly beats the stored record; an equal or lower score
        // leaves storage untouched. Example: with record 120, points 150 writes 150, submits it if
        // signed in and returns true, while points 120 returns false.
        boolean res = false;
        if (points > getPointRecord()){
            pref.putString(UDH.points, crypter.encrypt(Long.toString(points)));
            pref.flush();
            // The submission is skipped while signed out, yet the local record is still raised, so
            // this method will not submit that score later: later calls submit only scores above
            // it.
            if (Loaderland.ti.isSigned()) Loaderland.ti.submitScore(GPGSInfo.leaderboard_best_score, points);
            res = true;
        }
        return res;
    }

    public static long getPointRecord(){
        long scores = 0;
        // An absent key yields encrypted "0", which decrypts to 0. A null decrypt result resets
        // the entry to encrypted "0" and returns 0. Decrypted text that is not a decimal long
        // makes parseLong throw NumberFormatException.
        if (crypter.decrypt(pref.getString(UDH.points, crypter.encrypt("0"))) != null){
            // Reads and decrypts a second time instead of reusing the first result; nothing writes
            // in between, so both reads see the same stored text.
            scores = Long.parseLong(crypter.decrypt(pref.getString(UDH.points, crypter.encrypt("0"))));
        }
        else{
            pref.putString(UDH.points, crypter.encrypt("0"));
            pref.flush();
        }
        return scores;
    }

    public static boolean earnMoney(long money){
        // Adds to the current balance through getMoney. Example: a balance of 500 and
        // earnMoney(-200) stores 300. A negative sum is stored as is, and a sum past
        // Long.MAX_VALUE wraps to a negative value.
        pref.putString(UDH.money, crypter.encrypt(Long.toString(getMoney() + money)));
        pref.flush();
        // The result is always true, whatever the write did.
        return true;
    }

    public static boolean setMoney(long money){
        // Replaces the balance outright with no range check, where earnMoney adds to it.
        pref.putString(UDH.money, crypter.encrypt(Long.toString(money)));
        pref.flush();
        return true;
    }

    public static long getMoney(){
        long m = 0;
        // Same default pattern as getPointRecord but with the precomputed defValue: 0 both for an
        // absent key and for a null decrypt result.
        if (crypter.decrypt(pref.getString(UDH.money, defValue)) != null){
            m = Long.parseLong(crypter.decrypt(pref.getString(UDH.money, defValue)));
        }
        else{
            pref.putString(UDH.money, defValue);
            pref.flush();
        }
        return m;
    }

    public static boolean setLanguage(long langID){
        // Stores the id as given; getLanguage returns 0 until a value has been set.
        pref.putString(UDH.language, crypter.encrypt(Long.toString(langID)));
        pref.flush();
        return true;
    }

    public static long getLanguage(){
        long id = 0;
        // An absent key or a null decrypt result gives language id 0, and the null case also
        // writes encrypted "0" back.
        if (crypter.decrypt(pref.getString(UDH.language, crypter.encrypt("0"))) != null){
            id = Long.parseLong(crypter.decrypt(pref.getString(UDH.language, crypter.encrypt("0"))));
        }
        else{
            pref.putString(UDH.language, crypter.encrypt("0"));
            pref.flush();
        }
        return id;
    }

    //super set get
    public static void setPrefForAll(String ForWhat, long Date){
        // Writes under the key exactly as passed, without encrypting it, so callers must pass one
        // of the already-encrypted key constants or no getter here finds the value. Example:
        // setPrefForAll(UDH.SeTime, 7) makes getPrefForSuperPower(UDH.SeTime, SuperPower.SeTime)
        // return 7.
        pref.putString(ForWhat, crypter.encrypt(Long.toString(Date)));
        pref.flush();
    }

    /**
     * Only selects the default in getPrefForSuperPower and is never turned into a key, so the
     * caller must pair each constant with the key field of the same name.
     */
    public static enum SuperPower{
        TrCostPerLevel,
        TrTime,
        TrNumPerLevel,
        TrAvaible,

        ExCostPerLevel,
        ExNumPerLevel,
        ExAvaible,

        RnCostPerLevel,
        RnNumPerLevel,
        RnAvaible,

        RgCostPerLevel,
        RgNumPerLevel,
        RgAvaible,

        SeCostPerLevel,
        SeTime,
        SeNumPerLevel,
        SeAvaible,

        SmCostPerLevel,
        SmTime,
        SmNumPerLevel,
        SmAvaible
    }

    /**
     * Key and default are chosen separately. A mismatched pair, such as key UDH.TrTime with
     * SuperPower.SeTime, reads the right entry but falls back to 5 instead of 3 when the entry is
     * absent.
     */
    public static long getPrefForSuperPower(String ForWhat, SuperPower superPower){
        long Time = 0;
        // Each case sets the default and breaks, with no fall-through. A null superPower throws
        // NullPointerException here, before storage is touched.
        switch (superPower){
            case TrCostPerLevel:
                Time = 375;
                break;
            case TrTime:
                Time = 3;
                break;
            case TrNumPerLevel:
                Time = 1;
                break;
            case TrAvaible:
                Time = 1;
                break;

            case ExCostPerLevel:
                Time = 299;
                break;
            case ExNumPerLevel:
                Time = 1;
                break;
            case ExAvaible:
                Time = 1;
                break;

            case RnCostPerLevel:
                Time = 425;
                break;
            case RnNumPerLevel:
                Time = 1;
                break;
            case RnAvaible:
                Time = 1;
                break;

            case RgCostPerLevel:
                Time = 749;
                break;
            case RgNumPerLevel:
                Time = 1;
                break;
            case RgAvaible:
                Time = 1;
                break;

            case SeCostPerLevel:
                Time = 699;
                break;
            case SeTime:
                Time = 5;
                break;
            case SeNumPerLevel:
                Time = 1;
                break;
            case SeAvaible:
                Time = 1;
                break;

            case SmCostPerLevel:
                Time = 499;
                break;
            case SmTime:
                Time = 5;
                break;
            case SmNumPerLevel:
                Time = 1;
                break;
            case SmAvaible:
                Time = 1;
                break;
        }

        // A stored value wins over the default. Example: with SeTime absent, the encrypted "5"
        // default decrypts to 5, which is returned without writing. Only a null decrypt result
        // writes the default back, and since Time still holds it, that default is returned.
        if (crypter.decrypt(pref.getString(ForWhat, crypter.encrypt(Long.toString(Time)))) != null){
            Time = Long.parseLong(crypter.decrypt(pref.getString(ForWhat, crypter.encrypt(Long.toString(Time)))));
        }
        else{
            pref.putString(ForWhat, crypter.encrypt(Long.toString(Time)));
            pref.flush();
        }
        return Time;
    }

    /**
     * 1 and 0 are the values getSound defaults between; any other long is stored just as well.
     */
    public static boolean setSound(long value){
        pref.putString(UDH.sound, crypter.encrypt(Long.toString(value)));
        pref.flush();
        return true;
    }

    public static long getSound(){
        long res = 0;
        // The default is 1 rather than 0, so sound counts as on until it is set otherwise.
        if (crypter.decrypt(pref.getString(UDH.sound, crypter.encrypt("1"))) != null){
            res = Long.parseLong(crypter.decrypt(pref.getString(UDH.sound, crypter.encrypt("1"))));
        }
        else{
            pref.putString(UDH.sound, crypter.encrypt("1"));
            pref.flush();
            // Needed because res starts at 0; without it a null decrypt would store 1 but return 0
            // this once.
            res = 1;
        }
        return res;
    }

    /**
     * FirstRunComplete is private, so this pair is the only way to reach that key.
     */
    public static boolean setFirstRunComplete(long value){
        pref.putString(UDH.FirstRunComplete, crypter.encrypt(Long.toString(value)));
        pref.flush();
        return true;
    }

    public static long getFirstRunComplete(){
        long res = 0;
        // 0 until setFirstRunComplete stores something else; a null decrypt result also writes 0
        // back.
        if (crypter.decrypt(pref.getString(UDH.FirstRunComplete, crypter.encrypt("0"))) != null){
            res = Long.parseLong(crypter.decrypt(pref.getString(UDH.FirstRunComplete, crypter.encrypt("0"))));
        }
        else{
            pref.putString(UDH.FirstRunComplete, crypter.encrypt("0"));
            pref.flush();
        }
        return res;
    }

    public static boolean setFirstGameComplete(long value){
        pref.putString(UDH.FirstGameComplete, crypter.encrypt(Long.toString(value)));
        pref.flush();
        return true;
    }

    public static long getFirstGameComplete(){
        long res = 0;
        // Same pattern as getFirstRunComplete: 0 when the key is absent or decrypt returns null.
        if (crypter.decrypt(pref.getString(UDH.FirstGameComplete, crypter.encrypt("0"))) != null){
            res = Long.parseLong(crypter.decrypt(pref.getString(UDH.FirstGameComplete, crypter.encrypt("0"))));
        }
        else{
            pref.putString(UDH.FirstGameComplete, crypter.encrypt("0"));
            pref.flush();
        }
        return res;
    }

    //GPGS achievement counters
    public static boolean setNumMakeTr(long n){
        // Counter setters overwrite the stored count; no method here increments, so a caller adds
        // by reading the getter first, for example setNumMakeTr(getNumMakeTr() + 1).
        pref.putString(UDH.NumMakeTr, crypter.encrypt(Long.toString(n)));
        pref.flush();

        return true;
    }

    public static long getNumMakeTr(){
        long res = 0;
        // Counter getters share one pattern: 0 when the key is absent or decrypt returns null, the
        // null case also writing encrypted "0" back.
        if(crypter.decrypt(pref.getString(UDH.NumMakeTr, crypter.encrypt("0"))) != null) {
            res = Long.parseLong(crypter.decrypt(pref.getString(UDH.NumMakeTr, crypter.encrypt("0"))));
        }
        else{
            pref.putString(UDH.NumMakeTr, crypter.encrypt("0"));
            pref.flush();
        }
        return res;
    }

    public static boolean setNumMakeEx(long n){
        pref.putString(UDH.NumMakeEx, crypter.encrypt(Long.toString(n)));
        pref.flush();

        return true;
    }

    public static long getNumMakeEx(){
        long res = 0;
        if(crypter.decrypt(pref.getString(UDH.NumMakeEx, crypter.encrypt("0"))) != null) {
            res = Long.parseLong(crypter.decrypt(pref.getString(UDH.NumMakeEx, crypter.encrypt("0"))));
        }
        else{
            pref.putString(UDH.NumMakeEx, crypter.encrypt("0"));
            pref.flush();
        }
        return res;
    }

    public static boolean setNumMakeRn(long n){
        pref.putString(UDH.NumMakeRn, crypter.encrypt(Long.toString(n)));
        pref.flush();

        return true;
    }

    public static long getNumMakeRn(){
        long res = 0;
        if(crypter.decrypt(pref.getString(UDH.NumMakeRn, crypter.encrypt("0"))) != null) {
            res = Long.parseLong(crypter.decrypt(pref.getString(UDH.NumMakeRn, crypter.encrypt("0"))));
        }
        else{
            pref.putString(UDH.NumMakeRn, crypter.encrypt("0"));
            pref.flush();
        }
        return res;
    }

    public static boolean setNumMakeRg(long n){
        pref.putString(UDH.NumMakeRg, crypter.encrypt(Long.toString(n)));
        pref.flush();

        return true;
    }

    public static long getNumMakeRg(){
        long res = 0;
        if(crypter.decrypt(pref.getString(UDH.NumMakeRg, crypter.encrypt("0"))) != null) {
            res = Long.parseLong(crypter.decrypt(pref.getString(UDH.NumMakeRg, crypter.encrypt("0"))));
        }
        else{
            pref.putString(UDH.NumMakeRg, crypter.encrypt("0"));
            pref.flush();
        }
        return res;
    }

    public static boolean setNumMakeSe(long n){
        pref.putString(UDH.NumMakeSe, crypter.encrypt(Long.toString(n)));
        pref.flush();

        return true;
    }

    public static long getNumMakeSe(){
        long res = 0;
        if(crypter.decrypt(pref.getString(UDH.NumMakeSe, crypter.encrypt("0"))) != null) {
            res = Long.parseLong(crypter.decrypt(pref.getString(UDH.NumMakeSe, crypter.encrypt("0"))));
        }
        else{
            pref.putString(UDH.NumMakeSe, crypter.encrypt("0"));
            pref.flush();
        }
        return res;
    }

    public static boolean setNumMakeSm(long n){
        pref.putString(UDH.NumMakeSm, crypter.encrypt(Long.toString(n)));
        pref.flush();

        return true;
    }

    public static long getNumMakeSm(){
        long res = 0;
        if(crypter.decrypt(pref.getString(UDH.NumMakeSm, crypter.encrypt("0"))) != null) {
            res = Long.parseLong(crypter.decrypt(pref.getString(UDH.NumMakeSm, crypter.encrypt("0"))));
        }
        else{
            pref.putString(UDH.NumMakeSm, crypter.encrypt("0"));
            pref.flush();
        }
        return res;
    }

    public static boolean setNumPlaceRight(long n){
        pref.putString(UDH.NumPlaceRight, crypter.encrypt(Long.toString(n)));
        pref.flush();

        return true;
    }

    public static long getNumPlaceRight(){
        long res = 0;
        // Same 0 default; a stored count that decrypts to non-numeric text makes parseLong throw,
        // as in every getter here.
        if(crypter.decrypt(pref.getString(UDH.NumPlaceRight, crypter.encrypt("0"))) != null) {
            res = Long.parseLong(crypter.decrypt(pref.getString(UDH.NumPlaceRight, crypter.encrypt("0"))));
        }
        else{
            pref.putString(UDH.NumPlaceRight, crypter.encrypt("0"));
            pref.flush();
        }
        return res;
    }

    public static boolean setNumEndWave(long n){
        pref.putString(UDH.NumEndWave, crypter.encrypt(Long.toString(n)));
        pref.flush();

        return true;
    }

    public static long getNumEndWave(){
        long res = 0;
        if(crypter.decrypt(pref.getString(UDH.NumEndWave, crypter.encrypt("0"))) != null) {
            res = Long.parseLong(crypter.decrypt(pref.getString(UDH.NumEndWave, crypter.encrypt("0"))));
        }
        else{
            pref.putString(UDH.NumEndWave, crypter.encrypt("0"));
            pref.flush();
        }
        return res;
    }

    public static boolean setNumLostBox(long n){
        pref.putString(UDH.NumLostBox, crypter.encrypt(Long.toString(n)));
        pref.flush();

        return true;
    }

    public static long getNumLostBox(){
        long res = 0;
        if(crypter.decrypt(pref.getString(UDH.NumLostBox, crypter.encrypt("0"))) != null) {
            res = Long.parseLong(crypter.decrypt(pref.getString(UDH.NumLostBox, crypter.encrypt("0"))));
        }
        else{
            pref.putString(UDH.NumLostBox, crypter.encrypt("0"));
            pref.flush();
        }
        return res;
    }

    public static boolean setNumPlayedGame(long n){
        pref.putString(UDH.NumPlayedGame, crypter.encrypt(Long.toString(n)));
        pref.flush();

        return true;
    }

    public static long getNumPlayedGame(){
        long res = 0;
        // Same pattern; NumPlayedGame is only read and written through this pair and
        // setPrefForAll.
        if(crypter.decrypt(pref.getString(UDH.NumPlayedGame, crypter.encrypt("0"))) != null) {
            res = Long.parseLong(crypter.decrypt(pref.getString(UDH.NumPlayedGame, crypter.encrypt("0"))));
        }
        else{
            pref.putString(UDH.NumPlayedGame, crypter.encrypt("0"));
            pref.flush();
        }
        return res;
    }

    public static boolean setNumLevelUpdate(long n){
        pref.putString(UDH.NumLevelUpdate, crypter.encrypt(Long.toString(n)));
        pref.flush();

        return true;
    }

    public static long getNumLevelUpdate(){
        long res = 0;
        // The level count defaults to 0, while its cost in getNumLevelUpdateCost defaults to 100.
        if(crypter.decrypt(pref.getString(UDH.NumLevelUpdate, crypter.encrypt("0"))) != null) {
            res = Long.parseLong(crypter.decrypt(pref.getString(UDH.NumLevelUpdate, crypter.encrypt("0"))));
        }
        else{
            pref.putString(UDH.NumLevelUpdate, crypter.encrypt("0"));
            pref.flush();
        }
        return res;
    }

    public static boolean setNumLevelUpdateCost(long n){
        pref.putString(UDH.NumLevelUpdateCost, crypter.encrypt(Long.toString(n)));
        pref.flush();

        return true;
    }

    public static long getNumLevelUpdateCost(){
        long res = 0;
        // The default is 100 rather than 0, both when the key is absent and when decrypt returns
        // null.
        if(crypter.decrypt(pref.getString(UDH.NumLevelUpdateCost, crypter.encrypt("100"))) != null) {
            res = Long.parseLong(crypter.decrypt(pref.getString(UDH.NumLevelUpdateCost, crypter.encrypt("100"))));
        }
        else{
            pref.putString(UDH.NumLevelUpdateCost, crypter.encrypt("100"));
            pref.flush();
            // Set explicitly because res starts at 0; this keeps the returned value equal to the
            // default just written.
            res = 100;
        }
        return res;
    }
}
