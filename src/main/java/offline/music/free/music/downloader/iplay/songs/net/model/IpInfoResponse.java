/*
 * Gson model of the country-info answer. Its result object carries a country code, a country, a
 * sub_name and a city name.
 */
package offline.music.free.music.downloader.iplay.songs.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IpInfoResponse implements Serializable {

  @SerializedName("result")
  private IpInfo result;

  public IpInfo getResult() {
    return result;
  }

  @Override
  public String toString() {
    return "IPModel{" +
            "result=" + result +
            '}';
  }

  public class IpInfo {

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("sub_name")
    private String subName;

    @SerializedName("country")
    private String country;

    @SerializedName("city_name")
    private String cityName;

    public String getCountryCode() {
      return countryCode;
    }

    public String getSubName() {
      return subName;
    }

    public String getCountry() {
      return country;
    }

    public String getCityName() {
      return cityName;
    }

    /**
     * Loose match: two values are equal when any one of city, sub_name, country or country code
     * matches ignoring case. For example, two values with different cities but country codes US
     * and us are equal. A field that is null on this side is skipped, and if nothing matches it
     * falls back to identity.
     */
    @Override
    public boolean equals(Object obj) {
      if (obj == null) {
        return false;
      }

      if (!(obj instanceof IpInfo)) {
        return false;
      }

      IpInfo target = (IpInfo) obj;


      return (cityName != null && cityName.equalsIgnoreCase(target.getCityName())) ||
              (subName != null && subName.equalsIgnoreCase(target.getSubName()))
              || (country != null && country.equalsIgnoreCase(target.getCountry()))
              || (countryCode != null && countryCode.equalsIgnoreCase(target.getCountryCode()))
              || super.equals(obj);
    }

    @Override
    public String toString() {
      // Prints only the country code.
      return "IP{" +
              "countryCode='" + countryCode + '\'' +
              '}';
    }
  }

}
