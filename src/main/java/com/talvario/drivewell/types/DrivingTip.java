/*
 * Pairs a tip's text with a type code kept as a String and translates that code into
 * DrivingTipType on demand. getTipType passes the stored string to getDrivingTipType. That method
 * matches the exact digits 0 to 10; anything else is logged as an error and returns null.
 */
package com.talvario.drivewell.types;

import com.talvario.sdk.CLog;

public class DrivingTip {
	private static final String TAG="DrivingTip";
    public String tipText;
    public String tipType;

    public enum DrivingTipType {
		NONE(0),
        PHONE_USE(1),
        BRAKING(2),
        CORNERING(3),
        ACCEL(4),
        SPEEDING(5),
        NIGHT(6),
        DISTANCE(7),
        TIME_OF_DAY(8),
        SMOOTHNESS(9),
        ROADS(10);

        /**
         * Each constant's number equals its declaration position, and getString renders it as
         * decimal digits, so getDrivingTipType(t.getString()) gives back t for every constant.
         */
        int pos;

        private DrivingTipType(int pos) {
        	this.pos = pos;
        }

        public int getPos() {
        	return pos;
        }

        public String getString() {
        	return String.valueOf(getPos());
        }
    };

    public DrivingTip() {}

    public DrivingTip(String tipText, String tipType) {
        super();
        this.tipText = tipText;
        this.tipType = tipType;
    }

    /**
     * Matching is exact and tolerates null because the literal calls equals. null, "01" and " 1"
     * all reach the final branch, get logged and return null.
     */
    public static DrivingTipType getDrivingTipType(String tipType) {
    	if ("0".equals(tipType)) {
    		return DrivingTipType.NONE;
    	} else if ("1".equals(tipType)) {
            return DrivingTipType.PHONE_USE;
        } else if ("2".equals(tipType)) {
            return DrivingTipType.BRAKING;
        } else if ("3".equals(tipType)) {
            return DrivingTipType.CORNERING;
        } else if ("4".equals(tipType)) {
            return DrivingTipType.ACCEL;
        } else if ("5".equals(tipType)) {
            return DrivingTipType.SPEEDING;
        } else if ("6".equals(tipType)) {
            return DrivingTipType.NIGHT;
        } else if ("7".equals(tipType)) {
            return DrivingTipType.DISTANCE;
        } else if ("8".equals(tipType)) {
            return DrivingTipType.TIME_OF_DAY;
        } else if ("9".equals(tipType)) {
            return DrivingTipType.SMOOTHNESS;
        } else if ("10".equals(tipType)) {
            return DrivingTipType.ROADS;
        } else {
            CLog.e(TAG, "Unknown tipType="+tipType);
            return null;
        }
    }

    /**
     * Returns null when tipType is not one of the eleven known codes, so callers must check the
     * result before switching on it.
     */
    public DrivingTipType getTipType() {
        return getDrivingTipType(tipType);
    }

    @Override
    public String toString() {
        return "DrivingTip{" +
                "tipText='" + tipText + '\'' +
                ", tipType='" + tipType + '\'' +
                '}';
    }
    
}
