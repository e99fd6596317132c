/*
 * Wraps one telephony SignalStrength reading and grades it on a 0 to 4 scale from none to great,
 * with SIGNAL_STRENGTH_NAMES indexed by that grade. The CDMA and EVDO grades each take the lower
 * of a power grade and a quality grade, while the GSM grade comes from the ASU alone.
 */
package com.zenbeza.global;

import android.telephony.SignalStrength;

import com.zenbeza.tracer.Tracer;

public class SignalStrengthUtil {

	private static final String THIS_FILE = "SignalStrengthUtil";

	public static final int SIGNAL_STRENGTH_NONE_OR_UNKNOWN = 0;
	public static final int SIGNAL_STRENGTH_POOR = 1;
	public static final int SIGNAL_STRENGTH_MODERATE = 2;
	public static final int SIGNAL_STRENGTH_GOOD = 3;
	public static final int SIGNAL_STRENGTH_GREAT = 4;

	public static final String[] SIGNAL_STRENGTH_NAMES = {
		"none",
		"poor",
		"moderate",
		"good",
		"great"
	};

	private SignalStrength mSignalStrength;
	
	SignalStrengthUtil(SignalStrength signalStrength)
	{
		mSignalStrength = signalStrength;
	}
	
	/**
	 * Because getLteLevel always returns 2, a GSM reading yields 2 here. For other readings the
	 * CDMA grade is replaced by a nonzero EVDO grade when CDMA is 0 or not lower, e.g. CDMA 3 and
	 * EVDO 2 give 2, while CDMA 1 and EVDO 3 keep 1.
	 */
	public int getLevel()
	{
		int level = 0;

		if (mSignalStrength.isGsm())
		{
			level = getLteLevel();
			if (level == 0)
			{
				level = getGsmLevel();
			}
		}
		else
		{
			//could be cdma or evdo
			level = getCdmaLevel();
			int evdoLeve = getEvdoLevel();
			if (evdoLeve != 0) {
				if ((level == 0) || (level >= evdoLeve)) {
					level = evdoLeve;
				}
			}
		}
		
		Tracer.d(THIS_FILE, "getLevel=" + level);
		return level;
	}

	public int getGsmLevel()
	{
		int level = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
		
		// level: 4: great, 3: good: 2: moderate: 1: poor, 0: none.
		int asu = mSignalStrength.getGsmSignalStrength();
		
		// 99 means unknown
		if ((asu > 2) && (asu != 99))
		{
			level = SIGNAL_STRENGTH_MODERATE;
			if (asu >= 13)
			{
				level = SIGNAL_STRENGTH_GREAT;
			}
			else if(asu >= 8)
			{
				level = SIGNAL_STRENGTH_GOOD;
			}  
			else if(asu < 5)
			{
				level = SIGNAL_STRENGTH_POOR;
			}
		}
		
		Tracer.d(THIS_FILE, "getGsmLevel=" + level + ", asu:" + asu);
		return level;
	}

	public int getEvdoLevel()
	{
		int evdoDbm = mSignalStrength.getEvdoDbm();
		int evdoSnr = mSignalStrength.getEvdoSnr();
		
		int levelDbm = 0;
		int levelSnr = 0;
		
		if (evdoDbm >= -65) {
			levelDbm = 4;
		}
		else if (evdoDbm >= -75) {
			levelDbm = 3;
		} 
		else if (evdoDbm >= -90) {
			levelDbm = 2;
		}
		else if (evdoDbm >= -105) {
			levelDbm = 1;
		}
		else {
			levelDbm = 0;
		}

		if (evdoSnr >= 7) {
			levelSnr = 4;
		}
		else if (evdoSnr >= 5) {
			levelSnr = 3;
		}
		else if (evdoSnr >= 3) {
			levelSnr = 2;
		}
		else if (evdoSnr >= 1) {
			levelSnr = 1;
		}
		else {
			levelSnr =0;
		}

		// Returns the lower of the two grades, e.g. -80 dBm (grade 2) with SNR 6 (grade 3) gives
		// 2.
		int level = levelDbm;
		if (levelDbm >= levelSnr) {
			level = levelSnr;
		} 
		
		Tracer.d(THIS_FILE, "getEvdoLevel=" + level + ", levelEvdoDbm:" + levelDbm + ", levelEvdoSnr:" + levelSnr);

		return level;
	}

	public int getCdmaLevel()
	{
		int level = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
		
		int cdmaDbm = mSignalStrength.getCdmaDbm();
		int cdmaEcio = mSignalStrength.getCdmaEcio();
		int levelCdmaDbm = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
		int levelCdmaEcio = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
		
		// Trouver des valeurs Cdma-Dbm
		if (cdmaDbm >= -75) {
			levelCdmaDbm = 4;
		}
		else if (cdmaDbm >= -85) {
			levelCdmaDbm = 3;
		} 
		else if (cdmaDbm >= -95) {
			levelCdmaDbm = 2;
		}
		else if (cdmaDbm >= -100) {
			levelCdmaDbm = 1;
		}
		else {
			levelCdmaDbm = 0;
		}

		// Trouver des valeurs Cdma-Ecio
		if (cdmaEcio >= -90) {
			levelCdmaEcio = 4;
		}
		else if (cdmaEcio >= -110) {
			levelCdmaEcio = 3;
		}
		else if (cdmaEcio >= -130) {
			levelCdmaEcio = 2;
		}
		else if (cdmaEcio >= -150) {
			levelCdmaEcio = 1;
		}
		else {
			levelCdmaEcio = 0;
		}

		// Keeps the lower grade, e.g. -80 dBm (grade 3) with Ec/Io -140 (grade 1) gives 1.
		level = levelCdmaDbm;
		if (level > levelCdmaEcio) {
			level = levelCdmaEcio;
		}
		Tracer.d(THIS_FILE, "getCdmaLevel=" + level + ", levelDbm:" + levelCdmaDbm + ", levelEcio:" + levelCdmaEcio);
		
		return level;
	}
	

	/**
	 * Every caller, getLevel included, gets 2 for any reading; the values below reach only the log
	 * line.
	 */
	public int getLteLevel()
	{
		// LTE readings are not queried; fixed values are reported
		int level = 2;
		
		int rsrp = -105;
		int rssnr = 10;
		int rsrpIconLevel = 2;
		int snrIconLevel = 2;

	      Tracer.d(THIS_FILE, "getLTELevel - rsrp:" + rsrp + 
	              " snr:" + rssnr +
	              " rsrpIconLevel:" + rsrpIconLevel +
	              " snrIconLevel:" + snrIconLevel);
	      
			return level;
	}
	
}
