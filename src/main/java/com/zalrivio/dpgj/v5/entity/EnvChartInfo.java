/*
 * Holds one timestamped environment sample, with one float per measured quantity, and turns each
 * quantity into display text. Every float starts at Float.MIN_VALUE, which the description methods
 * treat as "no reading" and render as "--". Each description method adds a Chinese label first
 * when showEnv is true, then appends the value and its unit. The Value getters return the raw
 * float, marker included, so a caller reading them sees Float.MIN_VALUE for an unset quantity.
 */
package com.zalrivio.dpgj.v5.entity;

import com.ta.utdid2.android.utils.StringUtils;

public class EnvChartInfo {
    public String type = "";
    public String subject = "";
    public String clct_time = "";
    /**
     * A field left at Float.MIN_VALUE is printed as "--"; a real reading exactly equal to that
     * constant would print the same way.
     */
    public float temperature = Float.MIN_VALUE;
    public float humidity = Float.MIN_VALUE;
    public float concentration = Float.MIN_VALUE;
    public float intensity = Float.MIN_VALUE;
    public float speed = Float.MIN_VALUE;
    public float ph = Float.MIN_VALUE;
    public float mm = Float.MIN_VALUE;
    public float qy = Float.MIN_VALUE;
    public float ghyxd = Float.MIN_VALUE;
    public float zwxqu = Float.MIN_VALUE;
    public float ddl = Float.MIN_VALUE;
    public float ec = Float.MIN_VALUE;

    /**
     * Only type and subject are set here; clct_time and every reading keep their defaults until
     * assigned.
     */
    public EnvChartInfo(String envType, String envSubject) {
        this.type = envType;
        this.subject = envSubject;
    }

    /**
     * Like the other Value getters, this returns the field unchanged, including the
     * Float.MIN_VALUE marker.
     */
    public float getTemperatureValue() {
        return temperature;
    }

    public float getHumidityValue() {
        return humidity;
    }

    public float getConcentrationValue() {
        return concentration;
    }

    public float getIntensityValue() {
        return intensity;
    }

    public float getSpeedValue() {
        return speed;
    }

    public float getPHValue() {
        return ph;
    }

    public float getMMValue() {
        return mm;
    }

    public float getQYValue() {
        return qy;
    }

    public float getGHYXDValue() {
        return ghyxd;
    }

    /**
     * Returns zwxqu as stored; getZWXQDDescription gives the text form of the same field.
     */
    public float geTZWXQUValue() {
        return zwxqu;
    }

    public float getDdlValue() {
        return ddl;
    }

    /**
     * Returns an optional "温度:" label followed by the temperature with "℃", or "--" when unset.
     * For example, 23.5f with showEnv true gives "温度:23.5℃", and an unset value with showEnv false
     * gives "--".
     */
    public String getTemperatureDescription(boolean showEnv) {
        String description = "";
        if (showEnv) {
            description += "温度:";
        }
        // The float is turned into text first; String.valueOf on a float never yields an empty
        // string, so the outcome depends on the Float.MIN_VALUE comparison.
        String value = String.valueOf(temperature);
        if (!StringUtils.isEmpty(value) && temperature != Float.MIN_VALUE) {
            // Parsing the text back gives the same float, so the output follows Float.toString:
            // 25f becomes "25.0℃".
            value = Float.parseFloat(value) + "℃";
            description += value;
        } else {
            value = "--";
            description += value;
        }
        return description;
    }

    /**
     * Builds the text the same way as the temperature method with "%", then drops the fractional
     * digits.
     */
    public String getHumidityDescription(boolean showEnv) {
        String description = "";
        if (showEnv) {
            description += "湿度:";
        }
        String value = String.valueOf(humidity);
        if (!StringUtils.isEmpty(value) && humidity != Float.MIN_VALUE) {
            value = Float.parseFloat(value) + "%";
            description += value;
        } else {
            value = "--";
            description += value;
        }
        // Everything from the first dot onward is cut, not rounded, and "%" is added back. For
        // example, "湿度:56.8%" becomes "湿度:56%", and 56f goes from "56.0%" to "56%". The "--" text
        // has no dot and passes through unchanged.
        if (description.indexOf(".") >= 0) {
            description = description.split("\\.")[0] + "%";
        }
        return description;
    }

    /**
     * Label "浓度:" and unit "ppm"; "--" when the field is at Float.MIN_VALUE.
     */
    public String getConcentrationDescription(boolean showEnv) {
        String description = "";
        if (showEnv) {
            description += "浓度:";
        }
        String value = String.valueOf(concentration);
        if (!StringUtils.isEmpty(value) && concentration != Float.MIN_VALUE) {
            value = Float.parseFloat(value) + "ppm";
            description += value;
        } else {
            value = "--";
            description += value;
        }
        return description;
    }

    /**
     * Label "强度:" and unit "klux"; "--" when unset.
     */
    public String getIntensityDescription(boolean showEnv) {
        String description = "";
        if (showEnv) {
            description += "强度:";
        }
        String value = String.valueOf(intensity);
        if (!StringUtils.isEmpty(value) && intensity != Float.MIN_VALUE) {
            value = Float.parseFloat(value) + "klux";
            description += value;
        } else {
            value = "--";
            description += value;
        }
        return description;
    }

    /**
     * Label "速度:" and unit "m/s"; "--" when unset.
     */
    public String getSpeedDescription(boolean showEnv) {
        String description = "";
        if (showEnv) {
            description += "速度:";
        }
        String value = String.valueOf(speed);
        if (!StringUtils.isEmpty(value) && speed != Float.MIN_VALUE) {
            value = Float.parseFloat(value) + "m/s";
            description += value;
        } else {
            value = "--";
            description += value;
        }
        return description;
    }

    /**
     * Same pattern, but no unit is appended: 6.5f gives "pH值:6.5".
     */
    public String getPHDescription(boolean showEnv) {
        String description = "";
        if (showEnv) {
            description += "pH值:";
        }
        String value = String.valueOf(ph);
        if (!StringUtils.isEmpty(value) && ph != Float.MIN_VALUE) {
            value = Float.parseFloat(value) + "";
            description += value;
        } else {
            value = "--";
            description += value;
        }
        return description;
    }

    /**
     * Label "深度:" and unit "mm"; "--" when unset.
     */
    public String getMMDescription(boolean showEnv) {
        String description = "";
        if (showEnv) {
            description += "深度:";
        }
        String value = String.valueOf(mm);
        if (!StringUtils.isEmpty(value) && mm != Float.MIN_VALUE) {
            value = Float.parseFloat(value) + "mm";
            description += value;
        } else {
            value = "--";
            description += value;
        }
        return description;
    }

    /**
     * Label "气压:" and unit "Kpa"; "--" when unset.
     */
    public String getQYDescription(boolean showEnv) {
        String description = "";
        if (showEnv) {
            description += "气压:";
        }
        String value = String.valueOf(qy);
        if (!StringUtils.isEmpty(value) && qy != Float.MIN_VALUE) {
            value = Float.parseFloat(value) + "Kpa";
            description += value;
        } else {
            value = "--";
            description += value;
        }
        return description;
    }

    /**
     * Label "有效度:" and unit "μmol/m2•s"; "--" when unset.
     */
    public String getGHYXDDescription(boolean showEnv) {
        String description = "";
        if (showEnv) {
            description += "有效度:";
        }
        String value = String.valueOf(ghyxd);
        if (!StringUtils.isEmpty(value) && ghyxd != Float.MIN_VALUE) {
            value = Float.parseFloat(value) + "μmol/m2•s";
            description += value;
        } else {
            value = "--";
            description += value;
        }
        return description;
    }

    /**
     * Reads zwxqu and uses the same "强度:" label as getIntensityDescription, so with showEnv true
     * only the "w/m2" unit tells the two apart.
     */
    public String getZWXQDDescription(boolean showEnv) {
        String description = "";
        if (showEnv) {
            description += "强度:";
        }
        String value = String.valueOf(zwxqu);
        if (!StringUtils.isEmpty(value) && zwxqu != Float.MIN_VALUE) {
            value = Float.parseFloat(value) + "w/m2";
            description += value;
        } else {
            value = "--";
            description += value;
        }
        return description;
    }

    /**
     * Label "电导率:" and unit "uS/CM"; "--" when unset.
     */
    public String getDdlDescription(boolean showEnv) {
        String description = "";
        if (showEnv) {
            description += "电导率:";
        }
        String value = String.valueOf(ddl);
        if (!StringUtils.isEmpty(value) && ddl != Float.MIN_VALUE) {
            value = Float.parseFloat(value) + "uS/CM";
            description += value;
        } else {
            value = "--";
            description += value;
        }
        return description;
    }

    /**
     * Reads ec, which has no Value getter in this class; label "ec值:" and unit "uS/cm".
     */
    public String getEcDescription(boolean showEnv) {
        String description = "";
        if (showEnv) {
            description += "ec值:";
        }
        String value = String.valueOf(ec);
        if (!StringUtils.isEmpty(value) && ec != Float.MIN_VALUE) {
            value = Float.parseFloat(value) + "uS/cm";
            description += value;
        } else {
            value = "--";
            description += value;
        }
        return description;
    }


}
