/*
 * One province of assets/city.json (UserOptPresenter.getAddress): its name and its cities, each
 * with its districts. fastjson fills it through the setters.
 */
package com.zallarix.app.entity;

import java.util.List;

public class AddressInfo {
    private String name;
    private List<CityInfo> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityInfo> getCity() {
        return city;
    }

    public void setCity(List<CityInfo> city) {
        this.city = city;
    }

    public static class CityInfo {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
