/*
 * Pan-tilt reply carrying only the inherited code and msg fields.
 */
package com.zalrivio.dpgj.v5.hkvideo.entity;

public class DevicePtzInfo extends BaseDeviceInfo {
}
