/*
 * Reads the subscriber ID from the device's telephony service and turns its first five characters
 * into a network operator display name, returning an empty string when the ID cannot be read or
 * matches no listed prefix. The single static method keeps no state between calls. It gets a
 * TelephonyManager from the given Context and fetches the ID under a guard for SecurityException.
 * It then walks one long else-if chain of startsWith tests, where the first matching test sets the
 * name. Several prefixes share one name, either through || inside one test or through the same
 * literal repeated in separate branches.
 */
package com.zalnetor.soldera.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Utility that turns the SIM's IMSI into a human-readable carrier name. It reads telephony state,
 * so the app needs the phone-state permission; without it getSubscriberId throws
 * SecurityException, and this method then returns an empty result.
 */
public class ImsiStrUtils {

    // Maps the MCC+MNC prefix of the SIM's IMSI to a carrier name; "" if unknown or unavailable.
    public static String getImsiStr(Context context) {
        // Starts empty and is overwritten only by a matching branch, so "" is returned in four
        // cases: a null ID, a zero-length ID, a refused permission, or an ID whose first five
        // characters match no test. The result cannot tell these cases apart, so callers should
        // test for emptiness. The method never returns null.
        String imsiStr = "";
        // Left unassigned here. The try assigns it on success and the catch assigns null, so the
        // compiler sees it as definitely assigned before the isEmpty check below.
        String imsi;
        // The service is looked up again on every call and nothing is cached, so the Context is
        // used only for this lookup and repeated calls do not depend on each other.
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Only SecurityException is caught. Any other runtime exception from the telephony call
        // reaches the caller unchanged.
        try {
            // The platform documents a null return when the subscriber ID is unavailable. That
            // null follows the same path as a refused permission and ends as the empty result.
            imsi = telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            // Turning the denied-permission case into null, instead of letting the exception
            // escape, means a missing phone-state grant and an absent ID look the same to the code
            // below: both fail the isEmpty check and produce "".
            imsi = null;
        }
        // TextUtils.isEmpty is true for null and for a zero-length string. This one test therefore
        // keeps every startsWith call below from running on null and skips the whole chain when
        // there is nothing to match.
        if (!TextUtils.isEmpty(imsi)) {
            // By the IMSI numbering standard, the first three digits are the country code and the
            // next two or three are the network code. Every test in this chain compares exactly
            // five characters, so only the country code plus two network digits affect the result,
            // and the digits after the fifth never do.
            if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46004")) {
                // The three alternatives are tried left to right and the first true one ends the
                // test. For example, "460020000000001" fails "46000", passes "46002", and gets
                // this name; "460029..." gets the same name because only the first five characters
                // count. An ID shorter than five characters, such as "460", matches no test in the
                // chain and returns "".
                imsiStr = "中国移动";
            } else if (imsi.startsWith("46001")) {
                // The literals in the first three branches are Chinese text written directly in
                // the source. The file has to be compiled with an encoding that keeps them, such
                // as UTF-8, or these names arrive garbled.
                imsiStr = "中国联通";
            } else if (imsi.startsWith("46003") || imsi.startsWith("46011")) {
                imsiStr = "中国电信";
            } else if (imsi.startsWith("20201")) {
                // Every prefix in the chain is exactly five characters long, so no prefix can be
                // the start of a different one. Any ID therefore starts with at most one distinct
                // literal, and branch order only changes the result where the same literal appears
                // in more than one branch.
                imsiStr = "Cosmote";
            } else if (imsi.startsWith("20205")) {
                // Each branch only assigns and then leaves the ladder to the single return at the
                // end; no branch returns early. To add a mapping, add one more else-if whose
                // literal is exactly five digit characters, so that the at-most-one-match property
                // above still holds.
                imsiStr = "Vodafone GR";
            } else if (imsi.startsWith("20210")) {
                imsiStr = "TELESTET";
            } else if (imsi.startsWith("20404")) {
                imsiStr = "Vodafone NL";
            } else if (imsi.startsWith("20408")) {
                // Example: "204080000000000" differs from 20201, 20205, 20210 and 20404 within its
                // first five characters, so it fails all of them and stops here.
                imsiStr = "KPN";
            } else if (imsi.startsWith("20412")) {
                imsiStr = "O2 - NL";
            } else if (imsi.startsWith("20416")) {
                // Matching compares characters, not numeric values. startsWith does no trimming or
                // parsing, so the ID must begin with exactly these digit characters.
                imsiStr = "Ben";
            } else if (imsi.startsWith("20420")) {
                imsiStr = "dutchtone";
            } else if (imsi.startsWith("20601")) {
                imsiStr = "Proximus";
            } else if (imsi.startsWith("20610")) {
                imsiStr = "Mobistar";
            } else if (imsi.startsWith("20620") || imsi.startsWith("20801")) {
                // Two prefixes with different three-digit starts share this branch through ||, so
                // either "20620..." or "20801..." gives this name. The same literal is also
                // assigned by separate branches further down, so this name can come from several
                // places in the chain.
                imsiStr = "Orange";
            } else if (imsi.startsWith("20810")) {
                imsiStr = "SFR";
            } else if (imsi.startsWith("20820")) {
                imsiStr = "BOUYGTEL";
            } else if (imsi.startsWith("21303")) {
                imsiStr = "Mobiland";
            } else if (imsi.startsWith("21401")) {
                imsiStr = "Vodafone E";
            } else if (imsi.startsWith("21402")) {
                // The 21407 branch below assigns this literal again. Keeping them as two branches
                // or merging them into one || test gives the same result, because the two prefixes
                // differ.
                imsiStr = "MoviStar";
            } else if (imsi.startsWith("21403")) {
                imsiStr = "AMENA";
            } else if (imsi.startsWith("21404")) {
                imsiStr = "Xfera";
            } else if (imsi.startsWith("21407")) {
                imsiStr = "MoviStar";
            } else if (imsi.startsWith("21601")) {
                imsiStr = "Pannon GSM";
            } else if (imsi.startsWith("21630")) {
                imsiStr = "Westel";
            } else if (imsi.startsWith("21670")) {
                imsiStr = "Vodafone";
            } else if (imsi.startsWith("21803")) {
                imsiStr = "ERONET";
            } else if (imsi.startsWith("21805")) {
                imsiStr = "Mobilna Srpska";
            } else if (imsi.startsWith("21890")) {
                imsiStr = "GSM BiH";
            } else if (imsi.startsWith("21901")) {
                imsiStr = "CRONET";
            } else if (imsi.startsWith("21910")) {
                // Numerically close prefixes are still different strings. "219100..." fails
                // "21901" at its fourth character and matches here.
                imsiStr = "VIP";
            } else if (imsi.startsWith("22001")) {
                imsiStr = "MOBTEL";
            } else if (imsi.startsWith("22002")) {
                imsiStr = "ProMonte";
            } else if (imsi.startsWith("22003")) {
                imsiStr = "Telekom Srbija";
            } else if (imsi.startsWith("22004")) {
                imsiStr = "MONET";
            } else if (imsi.startsWith("22201")) {
                imsiStr = "TIM";
            } else if (imsi.startsWith("22210")) {
                imsiStr = "Vodafone IT";
            } else if (imsi.startsWith("22288")) {
                imsiStr = "WIND";
            } else if (imsi.startsWith("22298")) {
                imsiStr = "Blu SpA";
            } else if (imsi.startsWith("22601")) {
                imsiStr = "CONNEX";
            } else if (imsi.startsWith("22603")) {
                imsiStr = "Cosmorom";
            } else if (imsi.startsWith("22610")) {
                imsiStr = "dialog";
            } else if (imsi.startsWith("22801")) {
                imsiStr = "Swiss GSM";
            } else if (imsi.startsWith("22802")) {
                imsiStr = "sunrise";
            } else if (imsi.startsWith("22803")) {
                imsiStr = "Orange";
            } else if (imsi.startsWith("23001")) {
                imsiStr = "PAEGAS";
            } else if (imsi.startsWith("23002")) {
                imsiStr = "EUROTEL";
            } else if (imsi.startsWith("23003")) {
                imsiStr = "OSKAR";
            } else if (imsi.startsWith("23101")) {
                imsiStr = "GLOBTEL";
            } else if (imsi.startsWith("23102")) {
                imsiStr = "EUROTEL";
            } else if (imsi.startsWith("23201")) {
                // Only 23201, 23203, 23205 and 23207 are listed under this three-digit start. An
                // ID beginning 23202, 23204 or 23206 passes none of them and ends with "".
                imsiStr = "A1";
            } else if (imsi.startsWith("23203")) {
                imsiStr = "T-Mobile";
            } else if (imsi.startsWith("23205")) {
                imsiStr = "ONE";
            } else if (imsi.startsWith("23207")) {
                imsiStr = "tele.ring";
            } else if (imsi.startsWith("23410")) {
                imsiStr = "O2 - UK";
            } else if (imsi.startsWith("23415")) {
                imsiStr = "Vodafone";
            } else if (imsi.startsWith("23430")) {
                // 23430, 23431 and 23432 each have their own branch assigning the same literal,
                // which behaves the same as one || test. The next prefix, 23433, maps to a
                // different name, so any change to this group has to keep that boundary.
                imsiStr = "T-Mobile UK";
            } else if (imsi.startsWith("23431")) {
                imsiStr = "T-Mobile UK";
            } else if (imsi.startsWith("23432")) {
                imsiStr = "T-Mobile UK";
            } else if (imsi.startsWith("23433")) {
                imsiStr = "Orange";
            } else if (imsi.startsWith("23450")) {
                imsiStr = "JT GSM";
            } else if (imsi.startsWith("23455")) {
                imsiStr = "GUERNSEY TEL";
            } else if (imsi.startsWith("23458")) {
                imsiStr = "MANX";
            } else if (imsi.startsWith("23801")) {
                imsiStr = "TDK-MOBIL";
            } else if (imsi.startsWith("23802")) {
                imsiStr = "SONOFON";
            } else if (imsi.startsWith("23820")) {
                imsiStr = "Telia";
            } else if (imsi.startsWith("23830")) {
                imsiStr = "Orange";
            } else if (imsi.startsWith("24001")) {
                imsiStr = "Telia S";
            } else if (imsi.startsWith("24007")) {
                imsiStr = "IQ";
            } else if (imsi.startsWith("24008")) {
                imsiStr = "Vodafone";
            } else if (imsi.startsWith("24201")) {
                imsiStr = "TELENOR";
            } else if (imsi.startsWith("24202")) {
                imsiStr = "NetCom";
            } else if (imsi.startsWith("24403")) {
                imsiStr = "Telia";
            } else if (imsi.startsWith("24405")) {
                imsiStr = "RADIOLINJA";
            } else if (imsi.startsWith("24409")) {
                imsiStr = "FINNET";
            } else if (imsi.startsWith("24412")) {
                imsiStr = "2G";
            } else if (imsi.startsWith("24414")) {
                imsiStr = "AMT";
            } else if (imsi.startsWith("24491")) {
                imsiStr = "SONERA";
            } else if (imsi.startsWith("24601")) {
                imsiStr = "OMNITEL";
            } else if (imsi.startsWith("24602")) {
                imsiStr = "Bite GSM";
            } else if (imsi.startsWith("24603")) {
                imsiStr = "TELE2";
            } else if (imsi.startsWith("24701")) {
                imsiStr = "LMT GSM";
            } else if (imsi.startsWith("24702")) {
                imsiStr = "BALTCOM";
            } else if (imsi.startsWith("24801")) {
                imsiStr = "EMT GSM";
            } else if (imsi.startsWith("24802")) {
                imsiStr = "RLE";
            } else if (imsi.startsWith("24803")) {
                imsiStr = "Q GSM";
            } else if (imsi.startsWith("25001")) {
                // This run of prefixes under one three-digit start has gaps in its network codes.
                // "25004..." matches none of the listed ones and returns "".
                imsiStr = "MTS";
            } else if (imsi.startsWith("25002")) {
                imsiStr = "NorthWest GSM";
            } else if (imsi.startsWith("25003")) {
                imsiStr = "NCC";
            } else if (imsi.startsWith("25005")) {
                imsiStr = "SCS";
            } else if (imsi.startsWith("25007")) {
                imsiStr = "SMARTS";
            } else if (imsi.startsWith("25010")) {
                imsiStr = "DTC";
            } else if (imsi.startsWith("25011")) {
                imsiStr = "Orensot";
            } else if (imsi.startsWith("25012")) {
                imsiStr = "Far East";
            } else if (imsi.startsWith("25013")) {
                imsiStr = "Kuban GSM";
            } else if (imsi.startsWith("25016")) {
                imsiStr = "NTC";
            } else if (imsi.startsWith("25017")) {
                imsiStr = "Ermak RMS";
            } else if (imsi.startsWith("25028")) {
                imsiStr = "EXTEL";
            } else if (imsi.startsWith("25039")) {
                imsiStr = "Uraltel";
            } else if (imsi.startsWith("25044")) {
                imsiStr = "NC-GSM";
            } else if (imsi.startsWith("25091")) {
                imsiStr = "Sonic Duo";
            } else if (imsi.startsWith("25092")) {
                imsiStr = "Primtel";
            } else if (imsi.startsWith("25093")) {
                imsiStr = "JSC Telecom XXI";
            } else if (imsi.startsWith("25099")) {
                imsiStr = "Bee Line";
            } else if (imsi.startsWith("25501")) {
                imsiStr = "UMC";
            } else if (imsi.startsWith("25502")) {
                imsiStr = "WellCOM";
            } else if (imsi.startsWith("25503")) {
                imsiStr = "Kyivstar";
            } else if (imsi.startsWith("25505")) {
                imsiStr = "Golden Telecom";
            } else if (imsi.startsWith("25701")) {
                imsiStr = "VELCOM";
            } else if (imsi.startsWith("25901")) {
                imsiStr = "VOXTEL";
            } else if (imsi.startsWith("25902")) {
                imsiStr = "MOLDCELL";
            } else if (imsi.startsWith("26001")) {
                imsiStr = "Plus GSM";
            } else if (imsi.startsWith("26002")) {
                imsiStr = "Era GSM";
            } else if (imsi.startsWith("26003")) {
                imsiStr = "IDEA";
            } else if (imsi.startsWith("26201")) {
                // The 23203 branch above assigns the same literal, far from this one. The result
                // depends only on which five characters begin the ID, not on where the branch
                // sits.
                imsiStr = "T-Mobile";
            } else if (imsi.startsWith("26202")) {
                imsiStr = "Vodafone D2";
            } else if (imsi.startsWith("26203")) {
                imsiStr = "E-Plus";
            } else if (imsi.startsWith("26207")) {
                imsiStr = "O2 - DE";
            } else if (imsi.startsWith("26213")) {
                imsiStr = "Mobilcom";
            } else if (imsi.startsWith("26601")) {
                imsiStr = "GIBTEL";
            } else if (imsi.startsWith("26801")) {
                imsiStr = "Vodafone";
            } else if (imsi.startsWith("26803")) {
                imsiStr = "OPTIMUS";
            } else if (imsi.startsWith("26806")) {
                imsiStr = "TMN";
            } else if (imsi.startsWith("27001")) {
                imsiStr = "LUXGSM";
            } else if (imsi.startsWith("27077")) {
                imsiStr = "TANGO";
            } else if (imsi.startsWith("27201")) {
                imsiStr = "Vodafone IRL";
            } else if (imsi.startsWith("27202")) {
                imsiStr = "O2 - IRL";
            } else if (imsi.startsWith("27203")) {
                imsiStr = "METEOR";
            } else if (imsi.startsWith("27401")) {
                imsiStr = "SIMINN";
            } else if (imsi.startsWith("27402")) {
                imsiStr = "TAL";
            } else if (imsi.startsWith("27404")) {
                imsiStr = "Viking";
            } else if (imsi.startsWith("27601")) {
                imsiStr = "AMC";
            } else if (imsi.startsWith("27602")) {
                imsiStr = "Vodafone";
            } else if (imsi.startsWith("27801")) {
                imsiStr = "Vodafone Malta";
            } else if (imsi.startsWith("27821")) {
                imsiStr = "go mobile";
            } else if (imsi.startsWith("28001")) {
                imsiStr = "CYTAGSM";
            } else if (imsi.startsWith("28201")) {
                imsiStr = "GEOCELL";
            } else if (imsi.startsWith("28202")) {
                imsiStr = "Magti GSM";
            } else if (imsi.startsWith("28203")) {
                imsiStr = "GEO 03";
            } else if (imsi.startsWith("28301")) {
                imsiStr = "ARMGSM";
            } else if (imsi.startsWith("28401")) {
                imsiStr = "M-TEL GSM";
            } else if (imsi.startsWith("28601")) {
                imsiStr = "TURKCELL";
            } else if (imsi.startsWith("28602")) {
                imsiStr = "TELSIM";
            } else if (imsi.startsWith("28603")) {
                imsiStr = "ARIA";
            } else if (imsi.startsWith("28604")) {
                imsiStr = "AYCELL";
            } else if (imsi.startsWith("28801")) {
                imsiStr = "FT GSM";
            } else if (imsi.startsWith("29001")) {
                imsiStr = "TELE Greenland";
            } else if (imsi.startsWith("29340")) {
                imsiStr = "SI.MOBIL";
            } else if (imsi.startsWith("29341")) {
                imsiStr = "MOBITEL";
            } else if (imsi.startsWith("29401")) {
                imsiStr = "MOBIMAK";
            } else if (imsi.startsWith("29501")) {
                imsiStr = "TELECOM";
            } else if (imsi.startsWith("29502")) {
                imsiStr = "MONTEL";
            } else if (imsi.startsWith("29505")) {
                imsiStr = "FL1";
            } else if (imsi.startsWith("29577")) {
                imsiStr = "LI TANGO";
            } else if (imsi.startsWith("30237")) {
                imsiStr = "Microcell";
            } else if (imsi.startsWith("30272")) {
                imsiStr = "Rogers AT&T";
            } else if (imsi.startsWith("31001")) {
                imsiStr = "Cellnet";
            } else if (imsi.startsWith("31011")) {
                imsiStr = "Wireless 2000";
            } else if (imsi.startsWith("31015")) {
                imsiStr = "Cingular";
            } else if (imsi.startsWith("31016")) {
                imsiStr = "T-Mobile";
            } else if (imsi.startsWith("31017") || imsi.startsWith("31018")) {
                // Covers only 31017 and 31018. An ID starting 31019 fails this test and the 31020
                // group below, and because no other test lists it, the method returns "".
                imsiStr = "Cingular";
            } else if (imsi.startsWith("31020") || imsi.startsWith("31021")
                    || imsi.startsWith("31022") || imsi.startsWith("31023")
                    || imsi.startsWith("31024") || imsi.startsWith("31025")
                    || imsi.startsWith("31026") || imsi.startsWith("31027")
                    || imsi.startsWith("31031")) {
                // Nine alternatives share one name: 31020 through 31027, plus 31031. For example,
                // "310260123456789" fails the first six and passes at the seventh, "31026". The
                // same literal is also assigned by the separate 31016, 31058, 31066 and 31080
                // branches.
                imsiStr = "T-Mobile";
            } else if (imsi.startsWith("31034")) {
                imsiStr = "WestLink";
            } else if (imsi.startsWith("31035")) {
                imsiStr = "Carolina";
            } else if (imsi.startsWith("31038")) {
                imsiStr = "AT&T Wireless";
            } else if (imsi.startsWith("31041")) {
                imsiStr = "Cingular";
            } else if (imsi.startsWith("31046")) {
                imsiStr = "TMP Corp";
            } else if (imsi.startsWith("31058")) {
                imsiStr = "T-Mobile";
            } else if (imsi.startsWith("31061")) {
                imsiStr = "Epic Touch";
            } else if (imsi.startsWith("31063")) {
                imsiStr = "AmeriLink";
            } else if (imsi.startsWith("31064")) {
                imsiStr = "Einstein PCS";
            } else if (imsi.startsWith("31066")) {
                imsiStr = "T-Mobile";
            } else if (imsi.startsWith("31067")) {
                imsiStr = "Wireless 2000";
            } else if (imsi.startsWith("31068")) {
                imsiStr = "NPI Wireless";
            } else if (imsi.startsWith("31069")) {
                imsiStr = "Conestoga";
            } else if (imsi.startsWith("31074")) {
                imsiStr = "Telemetrix";
            } else if (imsi.startsWith("31076")) {
                imsiStr = "PTSI";
            } else if (imsi.startsWith("31077")) {
                imsiStr = "Iowa Wireless";
            } else if (imsi.startsWith("31078")) {
                imsiStr = "Airlink PCS";
            } else if (imsi.startsWith("31079")) {
                imsiStr = "PinPoint";
            } else if (imsi.startsWith("31080")) {
                imsiStr = "T-Mobile";
            } else if (imsi.startsWith("31098")) {
                imsiStr = "AWS";
            } else if (imsi.startsWith("31114")) {
                imsiStr = "Sprocket";
            } else if (imsi.startsWith("31601")) {
                imsiStr = "Nextel";
            } else if (imsi.startsWith("33805")) {
                imsiStr = "Digicel";
            } else if (imsi.startsWith("34001")) {
                imsiStr = "Orange ";
            } else if (imsi.startsWith("34020")) {
                imsiStr = "Bouygues";
            } else if (imsi.startsWith("34430")) {
                imsiStr = "APUA PCS";
            } else if (imsi.startsWith("35001")) {
                imsiStr = "Telecom";
            } else if (imsi.startsWith("36251")) {
                imsiStr = "Telcell GSM";
            } else if (imsi.startsWith("36801")) {
                imsiStr = "C_Com";
            } else if (imsi.startsWith("37001")) {
                imsiStr = "Orange";
            } else if (imsi.startsWith("40001")) {
                imsiStr = "AZERCELL GSM";
            } else if (imsi.startsWith("40002")) {
                imsiStr = "BAKCELL GSM 2000";
            } else if (imsi.startsWith("40101")) {
                imsiStr = "K-MOBILE";
            } else if (imsi.startsWith("40102")) {
                imsiStr = "K'CELL";
            } else if (imsi.startsWith("40401")) {
                // The 404 block spreads a small set of names over many neighbouring network codes,
                // and the name changes from one code to the next; for example, 40401 and 40402
                // give different names. When editing, check the exact prefix rather than assuming
                // a range.
                imsiStr = "Hutch";
            } else if (imsi.startsWith("40402")) {
                imsiStr = "Airtel";
            } else if (imsi.startsWith("40403")) {
                imsiStr = "Airtel";
            } else if (imsi.startsWith("40404")) {
                imsiStr = "IDEA";
            } else if (imsi.startsWith("40405")) {
                imsiStr = "Hutch";
            } else if (imsi.startsWith("40407")) {
                imsiStr = "IDEA";
            } else if (imsi.startsWith("40409")) {
                imsiStr = "Reliance";
            } else if (imsi.startsWith("40410")) {
                imsiStr = "Airtel";
            } else if (imsi.startsWith("40411")) {
                imsiStr = "Hutch";
            } else if (imsi.startsWith("40412")) {
                imsiStr = "IDEA";
            } else if (imsi.startsWith("40413")) {
                imsiStr = "Hutch";
            } else if (imsi.startsWith("40414")) {
                imsiStr = "Spice";
            } else if (imsi.startsWith("40415")) {
                imsiStr = "Hutch";
            } else if (imsi.startsWith("40416")) {
                imsiStr = "Airtel";
            } else if (imsi.startsWith("40418")) {
                imsiStr = "Reliance";
            } else if (imsi.startsWith("40419")) {
                imsiStr = "IDEA";
            } else if (imsi.startsWith("40420")) {
                imsiStr = "Hutch";
            } else if (imsi.startsWith("40421")) {
                imsiStr = "BPL Mobile";
            } else if (imsi.startsWith("40422") || imsi.startsWith("40424")) {
                // 40422 and 40424 share a test, but 40423 appears nowhere in the chain, so
                // "40423..." returns "".
                imsiStr = "IDEA";
            } else if (imsi.startsWith("40427")) {
                imsiStr = "Hutch";
            } else if (imsi.startsWith("40429")) {
                imsiStr = "Aircel";
            } else if (imsi.startsWith("40430")) {
                imsiStr = "Hutch";
            } else if (imsi.startsWith("40431")) {
                imsiStr = "Airtel";
            } else if (imsi.startsWith("40434")) {
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40436")) {
                imsiStr = "Reliance";
            } else if (imsi.startsWith("40437")) {
                imsiStr = "Aircel";
            } else if (imsi.startsWith("40438")) {
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40440")) {
                imsiStr = "Airtel";
            } else if (imsi.startsWith("40441")) {
                imsiStr = "RPG";
            } else if (imsi.startsWith("40443")) {
                imsiStr = "Hutch";
            } else if (imsi.startsWith("40444")) {
                imsiStr = "Spice";
            } else if (imsi.startsWith("40445")) {
                imsiStr = "Airtel";
            } else if (imsi.startsWith("40446")) {
                imsiStr = "Hutch";
            } else if (imsi.startsWith("40449")) {
                imsiStr = "Airtel";
            } else if (imsi.startsWith("40450")) {
                imsiStr = "Reliance";
            } else if (imsi.startsWith("40451")) {
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40452")) {
                imsiStr = "Reliance";
            } else if (imsi.startsWith("40453")) {
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40454")) {
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40455")) {
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40456")) {
                imsiStr = "IDEA";
            } else if (imsi.startsWith("40457")) {
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40458")) {
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40459")) {
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40460")) {
                imsiStr = "Hutch";
            } else if (imsi.startsWith("40462")) {
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40464")) {
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40466")) {
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40467")) {
                imsiStr = "Reliance";
            } else if (imsi.startsWith("40468")) {
                imsiStr = "DOLPHIN";
            } else if (imsi.startsWith("40469")) {
                imsiStr = "MTNL";
            } else if (imsi.startsWith("40470")) {
                imsiStr = "Airtel";
            } else if (imsi.startsWith("40471")) {
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40472")) {
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40473")) {
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40474")) {
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40475")) {
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40476")) {
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40477")) {
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40478")) {
                imsiStr = "IDEA";
            } else if (imsi.startsWith("40479") || imsi.startsWith("40480") || imsi.startsWith("40481")) {
                // 40479 through 40481 are combined with ||, while the earlier 40471 through 40477
                // each have their own branch with the same literal. Both forms behave the same.
                imsiStr = "Cellone";
            } else if (imsi.startsWith("40482")) {
                imsiStr = "IDEA";
            } else if (imsi.startsWith("40483")) {
                imsiStr = "Reliance";
            } else if (imsi.startsWith("40484")) {
                imsiStr = "Hutch";
            } else if (imsi.startsWith("40485")) {
                imsiStr = "Reliance";
            } else if (imsi.startsWith("40486")) {
                imsiStr = "Hutch";
            } else if (imsi.startsWith("40487")) {
                imsiStr = "IDEA";
            } else if (imsi.startsWith("40488")) {
                imsiStr = "Hutch";
            } else if (imsi.startsWith("40489")) {
                imsiStr = "IDEA";
            } else if (imsi.startsWith("40490") || imsi.startsWith("40492")
                    || imsi.startsWith("40493") || imsi.startsWith("40494")
                    || imsi.startsWith("40495") || imsi.startsWith("40496")
                    || imsi.startsWith("40497") || imsi.startsWith("40498")
                    || imsi.startsWith("40551") || imsi.startsWith("40552")
                    || imsi.startsWith("40553") || imsi.startsWith("40554")
                    || imsi.startsWith("40555") || imsi.startsWith("40556")) {
                // The longest || in the chain: fourteen alternatives under two three-digit starts,
                // 40490 to 40498 and 40551 to 40556. For example, "405540000000000" fails every
                // alternative up to "40553" and passes at "40554".
                imsiStr = "Airtel";
            } else if (imsi.startsWith("40566") || imsi.startsWith("40567")) {
                // Together with the previous branch, these are the only 405 prefixes tested. Any
                // other ID starting 405, such as "40557...", returns "".
                imsiStr = "Hutch";
            } else if (imsi.startsWith("41001")) {
                imsiStr = "Mobilink";
            } else if (imsi.startsWith("41302")) {
                imsiStr = "DIALOG";
            } else if (imsi.startsWith("41303")) {
                imsiStr = "CELLTEL";
            } else if (imsi.startsWith("41401")) {
                imsiStr = "MM 900";
            } else if (imsi.startsWith("41501")) {
                imsiStr = "Cellis";
            } else if (imsi.startsWith("41503")) {
                imsiStr = "LibanCell";
            } else if (imsi.startsWith("41601")) {
                imsiStr = "Fastlink";
            } else if (imsi.startsWith("41677")) {
                imsiStr = "MobileCom";
            } else if (imsi.startsWith("41702")) {
                imsiStr = "Spacetel";
            } else if (imsi.startsWith("41709")) {
                imsiStr = "MOBILE SYRIA";
            } else if (imsi.startsWith("41902")) {
                imsiStr = "MTCNet";
            } else if (imsi.startsWith("41903")) {
                imsiStr = "WATANIYA";
            } else if (imsi.startsWith("42001")) {
                imsiStr = "Al-Jawal";
            } else if (imsi.startsWith("42007")) {
                imsiStr = "EAE";
            } else if (imsi.startsWith("42102")) {
                imsiStr = "Spacetel";
            } else if (imsi.startsWith("42202")) {
                imsiStr = "OMAN MOBILE";
            } else if (imsi.startsWith("42402")) {
                imsiStr = "ETISALAT";
            } else if (imsi.startsWith("42501")) {
                imsiStr = "Orange";
            } else if (imsi.startsWith("42505")) {
                imsiStr = "JAWWAL";
            } else if (imsi.startsWith("42601")) {
                imsiStr = "MOBILE PLUS";
            } else if (imsi.startsWith("42701")) {
                imsiStr = "QATARNET";
            } else if (imsi.startsWith("42899")) {
                imsiStr = "MobiCom";
            } else if (imsi.startsWith("42901")) {
                imsiStr = "NTC";
            } else if (imsi.startsWith("43211")) {
                imsiStr = "TCI";
            } else if (imsi.startsWith("43214")) {
                imsiStr = "KISH";
            } else if (imsi.startsWith("43401")) {
                imsiStr = "Buztel";
            } else if (imsi.startsWith("43402")) {
                imsiStr = "Uzmacom";
            } else if (imsi.startsWith("43404")) {
                imsiStr = "UZB DAEWOO-GSM";
            } else if (imsi.startsWith("43405")) {
                imsiStr = "Coscom";
            } else if (imsi.startsWith("43701")) {
                imsiStr = "BITEL";
            } else if (imsi.startsWith("43801")) {
                imsiStr = "BCTI";
            } else if (imsi.startsWith("45201")) {
                imsiStr = "MOBIFONE";
            } else if (imsi.startsWith("45202")) {
                imsiStr = "VINAFONE";
            } else if (imsi.startsWith("45400")) {
                imsiStr = "CSL";
            } else if (imsi.startsWith("45401")) {
                imsiStr = "NEW WORLD";
            } else if (imsi.startsWith("45402")) {
                // 45400 and 45402 assign the same literal in separate branches, while 45401
                // between them assigns a different one, so these three cannot be merged into one
                // range check.
                imsiStr = "CSL";
            } else if (imsi.startsWith("45404")) {
                imsiStr = "Orange";
            } else if (imsi.startsWith("45406")) {
                imsiStr = "SMC";
            } else if (imsi.startsWith("45410")) {
                imsiStr = "NEW WORLD";
            } else if (imsi.startsWith("45412")) {
                imsiStr = "PEOPLES";
            } else if (imsi.startsWith("45416")) {
                imsiStr = "SUNDAY";
            } else if (imsi.startsWith("45418")) {
                imsiStr = "HK TELECOM";
            } else if (imsi.startsWith("45500")) {
                // A network code of 00 is a valid five-character prefix like any other.
                // "455000..." matches here, and so would an ID that is exactly "45500".
                imsiStr = "SmarTone";
            } else if (imsi.startsWith("45501")) {
                imsiStr = "CTMGSM";
            } else if (imsi.startsWith("45503")) {
                imsiStr = "HT Macau";
            } else if (imsi.startsWith("45601")) {
                imsiStr = "MobiTel";
            } else if (imsi.startsWith("45602")) {
                imsiStr = "SAMART-GSM";
            } else if (imsi.startsWith("45701")) {
                imsiStr = "LAO GSM";
            } else if (imsi.startsWith("46000")) {
                imsiStr = "CHINA MOBILE";
            } else if (imsi.startsWith("46001")) {
                imsiStr = "CHN-CUGSM";
            } else if (imsi.startsWith("46002")) {
                imsiStr = "CHINA MOBILE";
            } else if (imsi.startsWith("46601")) {
                imsiStr = "Far EasTone";
            } else if (imsi.startsWith("46606")) {
                imsiStr = "TUNTEX";
            } else if (imsi.startsWith("46668")) {
                imsiStr = "ACeS";
            } else if (imsi.startsWith("46688")) {
                imsiStr = "KGT";
            } else if (imsi.startsWith("46692")) {
                imsiStr = "Chunghwa";
            } else if (imsi.startsWith("46693")) {
                imsiStr = "MobiTai";
            } else if (imsi.startsWith("46697")) {
                imsiStr = "TWN GSM";
            } else if (imsi.startsWith("46699")) {
                imsiStr = "TransAsia";
            } else if (imsi.startsWith("47001")) {
                imsiStr = "GrameemPhone";
            } else if (imsi.startsWith("47002")) {
                imsiStr = "AKTEL";
            } else if (imsi.startsWith("47003")) {
                imsiStr = "ShebaWorld";
            } else if (imsi.startsWith("47019")) {
                imsiStr = "Mobile 2000";
            } else if (imsi.startsWith("47201")) {
                imsiStr = "DHIMOBILE";
            } else if (imsi.startsWith("50212")) {
                imsiStr = "Maxis Mobile";
            } else if (imsi.startsWith("50213")) {
                imsiStr = "TM Touch";
            } else if (imsi.startsWith("50216")) {
                imsiStr = "DiGi";
            } else if (imsi.startsWith("50217")) {
                imsiStr = "ADAM";
            } else if (imsi.startsWith("50219")) {
                imsiStr = "CELCOM";
            } else if (imsi.startsWith("50501")) {
                imsiStr = "MobileNet";
            } else if (imsi.startsWith("50502")) {
                imsiStr = "OPTUS";
            } else if (imsi.startsWith("50503")) {
                imsiStr = "Vodafone";
            } else if (imsi.startsWith("50508")) {
                imsiStr = "One.Tel";
            } else if (imsi.startsWith("51000")) {
                imsiStr = "ACeS";
            } else if (imsi.startsWith("51001")) {
                imsiStr = "SATELINDOCEL";
            } else if (imsi.startsWith("51008")) {
                imsiStr = "LIPPO TEL";
            } else if (imsi.startsWith("51010")) {
                imsiStr = "TELKOMSEL";
            } else if (imsi.startsWith("51011")) {
                imsiStr = "GSM-XL";
            } else if (imsi.startsWith("51021")) {
                imsiStr = "INDOSAT";
            } else if (imsi.startsWith("51501")) {
                imsiStr = "ISLACOM";
            } else if (imsi.startsWith("51502")) {
                imsiStr = "Globe";
            } else if (imsi.startsWith("51503")) {
                imsiStr = "SMART";
            } else if (imsi.startsWith("51505")) {
                imsiStr = "Digitel";
            } else if (imsi.startsWith("51511")) {
                // This literal is assigned for five prefixes: 46668, 51000, 51511, 52020 and
                // 54100. They are spread through the chain rather than grouped, so searching for
                // the literal is the way to find every prefix that produces it.
                imsiStr = "ACeS";
            } else if (imsi.startsWith("52001")) {
                imsiStr = "AIS GSM";
            } else if (imsi.startsWith("52015")) {
                imsiStr = "ACT Mobile";
            } else if (imsi.startsWith("52018")) {
                imsiStr = "WP-1800";
            } else if (imsi.startsWith("52020")) {
                imsiStr = "ACeS";
            } else if (imsi.startsWith("52023")) {
                imsiStr = "HELLO";
            } else if (imsi.startsWith("52099")) {
                imsiStr = "Orange";
            } else if (imsi.startsWith("52501")) {
                imsiStr = "ST-GSM-SGP";
            } else if (imsi.startsWith("52502")) {
                imsiStr = "ST-GSM1800-SGP";
            } else if (imsi.startsWith("52503")) {
                imsiStr = "M1-GSM-SGP";
            } else if (imsi.startsWith("52504")) {
                imsiStr = "SGP-M1-3GSM";
            } else if (imsi.startsWith("52505")) {
                imsiStr = "STARHUB-SGP";
            } else if (imsi.startsWith("52811")) {
                imsiStr = "BRU TSTCom";
            } else if (imsi.startsWith("53001")) {
                imsiStr = "Vodafone";
            } else if (imsi.startsWith("53901")) {
                imsiStr = "Tonga Comm.";
            } else if (imsi.startsWith("54100")) {
                imsiStr = "ACeS";
            } else if (imsi.startsWith("54101")) {
                imsiStr = "SMILE";
            } else if (imsi.startsWith("54201")) {
                imsiStr = "Vodafone";
            } else if (imsi.startsWith("54411")) {
                imsiStr = "Blue Sky";
            } else if (imsi.startsWith("54601")) {
                imsiStr = "MOBILIS";
            } else if (imsi.startsWith("54720")) {
                imsiStr = "VINI";
            } else if (imsi.startsWith("55001")) {
                imsiStr = "FSM";
            } else if (imsi.startsWith("60201")) {
                imsiStr = "MobiNiL";
            } else if (imsi.startsWith("60202")) {
                imsiStr = "CLICK GSM";
            } else if (imsi.startsWith("60301")) {
                imsiStr = "AMN";
            } else if (imsi.startsWith("60400")) {
                imsiStr = "Meditel";
            } else if (imsi.startsWith("60401")) {
                imsiStr = "IAM";
            } else if (imsi.startsWith("60502")) {
                imsiStr = "TUNICELL";
            } else if (imsi.startsWith("60801")) {
                imsiStr = "ALIZE";
            } else if (imsi.startsWith("60802")) {
                imsiStr = "SENTEL";
            } else if (imsi.startsWith("61001")) {
                imsiStr = "MALITEL";
            } else if (imsi.startsWith("61101")) {
                imsiStr = "MOBILIS";
            } else if (imsi.startsWith("61102")) {
                imsiStr = "LAGUI";
            } else if (imsi.startsWith("61201")) {
                imsiStr = "CORA";
            } else if (imsi.startsWith("61203")) {
                imsiStr = "Ivoiris";
            } else if (imsi.startsWith("61205")) {
                imsiStr = "TELECEL";
            } else if (imsi.startsWith("61302") || imsi.startsWith("61402")) {
                // 61302 and 61402 share a test even though their three-digit starts differ. This
                // uppercase literal also comes from 62201, 62803, 62901, 63002 and 64005. The
                // 64101 and 65010 branches assign a differently capitalised form, which
                // case-sensitive string comparison treats as a different value.
                imsiStr = "CELTEL";
            } else if (imsi.startsWith("61501")) {
                imsiStr = "TOGOCEL";
            } else if (imsi.startsWith("61601")) {
                imsiStr = "LIBERCOM";
            } else if (imsi.startsWith("61602")) {
                imsiStr = "Telecel Benin";
            } else if (imsi.startsWith("61603")) {
                imsiStr = "BENINCELL";
            } else if (imsi.startsWith("61701")) {
                imsiStr = "CELLPLUS";
            } else if (imsi.startsWith("61710")) {
                imsiStr = "EMTEL";
            } else if (imsi.startsWith("61801")) {
                imsiStr = "Omega";
            } else if (imsi.startsWith("62001")) {
                imsiStr = "SPACEFON";
            } else if (imsi.startsWith("62002")) {
                imsiStr = "ONEtouch";
            } else if (imsi.startsWith("62003")) {
                imsiStr = "MOBITEL";
            } else if (imsi.startsWith("62100")) {
                imsiStr = "MTN";
            } else if (imsi.startsWith("62120")) {
                imsiStr = "ECONET";
            } else if (imsi.startsWith("62130")) {
                // 62100 and 62130 give the same literal, while 62120 between them gives another.
                // 62110 appears nowhere and returns "".
                imsiStr = "MTN";
            } else if (imsi.startsWith("62140")) {
                imsiStr = "NITEL GSM";
            } else if (imsi.startsWith("62201")) {
                imsiStr = "CELTEL";
            } else if (imsi.startsWith("62202")) {
                imsiStr = "LIBERTIS";
            } else if (imsi.startsWith("62401")) {
                imsiStr = "MTN-CAM";
            } else if (imsi.startsWith("62402")) {
                imsiStr = "MOBILIS";
            } else if (imsi.startsWith("62501")) {
                imsiStr = "CPV MOVEL";
            } else if (imsi.startsWith("62801")) {
                imsiStr = "LIBERTIS";
            } else if (imsi.startsWith("62802")) {
                imsiStr = "GO Celtel";
            } else if (imsi.startsWith("62803") || imsi.startsWith("62901")) {
                imsiStr = "CELTEL";
            } else if (imsi.startsWith("62910")) {
                imsiStr = "LIBERTIS";
            } else if (imsi.startsWith("63001")) {
                imsiStr = "CELLNET";
            } else if (imsi.startsWith("63002")) {
                imsiStr = "CELTEL";
            } else if (imsi.startsWith("63004")) {
                imsiStr = "CELLCO";
            } else if (imsi.startsWith("63089")) {
                imsiStr = "OASIS";
            } else if (imsi.startsWith("63301")) {
                imsiStr = "SEYCEL";
            } else if (imsi.startsWith("63310")) {
                imsiStr = "AIRTEL";
            } else if (imsi.startsWith("63401")) {
                imsiStr = "MobiTel";
            } else if (imsi.startsWith("63510")) {
                imsiStr = "Rwandacell";
            } else if (imsi.startsWith("63601")) {
                imsiStr = "ETMTN";
            } else if (imsi.startsWith("63701")) {
                imsiStr = "BARAKAAT";
            } else if (imsi.startsWith("63902")) {
                imsiStr = "Safaricom";
            } else if (imsi.startsWith("63903")) {
                imsiStr = "KENCELL";
            } else if (imsi.startsWith("64001")) {
                imsiStr = "TRITEL";
            } else if (imsi.startsWith("64002")) {
                imsiStr = "MobiTel";
            } else if (imsi.startsWith("64003")) {
                imsiStr = "ZANTEL";
            } else if (imsi.startsWith("64004")) {
                imsiStr = "Vodacom";
            } else if (imsi.startsWith("64005")) {
                imsiStr = "CELTEL";
            } else if (imsi.startsWith("64101")) {
                imsiStr = "CelTel";
            } else if (imsi.startsWith("64110")) {
                imsiStr = "MTN-UGANDA";
            } else if (imsi.startsWith("64111")) {
                imsiStr = "UTL TELECEL";
            } else if (imsi.startsWith("64201")) {
                imsiStr = "Spacetel";
            } else if (imsi.startsWith("64202")) {
                imsiStr = "SAFARIS";
            } else if (imsi.startsWith("64301")) {
                imsiStr = "mCel";
            } else if (imsi.startsWith("64501")) {
                imsiStr = "ZAMCELL";
            } else if (imsi.startsWith("64502")) {
                imsiStr = "TELECEL";
            } else if (imsi.startsWith("64601")) {
                imsiStr = "Madacom";
            } else if (imsi.startsWith("64602")) {
                imsiStr = "ANTARIS";
            } else if (imsi.startsWith("64700")) {
                imsiStr = "Orange Reunion";
            } else if (imsi.startsWith("64710")) {
                imsiStr = "SFR Reunion";
            } else if (imsi.startsWith("64801")) {
                imsiStr = "NET*ONE";
            } else if (imsi.startsWith("64803")) {
                imsiStr = "TELECEL";
            } else if (imsi.startsWith("64804")) {
                imsiStr = "ECONET";
            } else if (imsi.startsWith("64901")) {
                imsiStr = "MTC";
            } else if (imsi.startsWith("65001")) {
                imsiStr = "CALLPOINT 90";
            } else if (imsi.startsWith("65010")) {
                imsiStr = "CelTel";
            } else if (imsi.startsWith("65101")) {
                imsiStr = "Vodacom";
            } else if (imsi.startsWith("65201")) {
                imsiStr = "MASCOM";
            } else if (imsi.startsWith("65202")) {
                imsiStr = "VISTA";
            } else if (imsi.startsWith("65310")) {
                imsiStr = "SwaziMTN";
            } else if (imsi.startsWith("65501")) {
                imsiStr = "Vodacom";
            } else if (imsi.startsWith("65507")) {
                imsiStr = "Cell C (Pty) Ltd";
            } else if (imsi.startsWith("65510")) {
                imsiStr = "MTN";
            } else if (imsi.startsWith("70601")) {
                imsiStr = "PERSONAL";
            } else if (imsi.startsWith("70602")) {
                imsiStr = "DIGICEL";
            } else if (imsi.startsWith("71610")) {
                imsiStr = "TIM";
            } else if (imsi.startsWith("72207")) {
                imsiStr = "UNIFON";
            } else if (imsi.startsWith("72234")) {
                imsiStr = "Telecom Personal";
            } else if (imsi.startsWith("72235")) {
                imsiStr = "PORT-HABLE";
            } else if (imsi.startsWith("72402") || imsi.startsWith("72403") || imsi.startsWith("72404")) {
                // Three consecutive prefixes, 72402 to 72404, share one test. The very next one,
                // 72405, maps to a different name.
                imsiStr = "TIM BRASIL";
            } else if (imsi.startsWith("72405")) {
                imsiStr = "Claro";
            } else if (imsi.startsWith("72416")) {
                imsiStr = "BrTCel";
            } else if (imsi.startsWith("73001")) {
                imsiStr = "ENTEL PCS";
            } else if (imsi.startsWith("73010")) {
                // 73001 and this prefix assign the same literal through separate branches. Only
                // these two codes under this three-digit start produce it.
                imsiStr = "ENTEL PCS";
            } else if (imsi.startsWith("73401")) {
                imsiStr = "INFONET";
            } else if (imsi.startsWith("73402")) {
                imsiStr = "DIGITEL";
            } else if (imsi.startsWith("73601")) {
                imsiStr = "NUEVATEL";
            } else if (imsi.startsWith("73602")) {
                imsiStr = "ENTEL";
            } else if (imsi.startsWith("74401")) {
                imsiStr = "VOX";
            } else if (imsi.startsWith("74402")) {
                imsiStr = "PY 02";
            } else if (imsi.startsWith("74601")) {
                imsiStr = "ICMS";
            } else if (imsi.startsWith("90105")) {
                // Last test in the chain. An ID still unmatched after it leaves imsiStr at its
                // initial "", and that is what the caller receives.
                imsiStr = "Thuraya";
            }
        }
        // Single exit point: the value is one of the literals above or the empty string, never
        // null.
        return imsiStr;
    }
}
