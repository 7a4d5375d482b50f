/*
 * Holds current temperature, weather, wind direction, wind power and humidity as public strings
 * that are set and read directly, with no accessors.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

public class WeatherInfo {

    /**
     * 当前温度
     */
    public String currentTemp;

    /**
     * 天气状况
     */
    public String currentWeather;

    /**
     * 风向
     */
    public String currentWindDirection;

    /**
     * 风力
     */
    public String currentWindPower;

    /**
     * 湿度
     */
    public String currentHumidity;
}
