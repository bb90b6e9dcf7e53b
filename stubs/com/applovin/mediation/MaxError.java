// Stand-in for AppLovin MAX (ad services are not rebuilt): an ad loads for any unit id and shows as a plain screen or view marked "Ad".
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
