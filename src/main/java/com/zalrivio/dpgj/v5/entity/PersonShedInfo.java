/*
 * Links a person to a shed; the fields have no initializer, so they start null.
 */
package com.zalrivio.dpgj.v5.entity;

public class PersonShedInfo {
    public String person_id;
    public String person_name;
    public String shed_id;
    public String shed_name;
    public String agr_ent_id;
}
