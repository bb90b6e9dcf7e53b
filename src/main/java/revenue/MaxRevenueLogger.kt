/*
 * Hands each paid MAX ad to revenueToAppsFlyer; one shared object serves every registration.
 */
package revenue

import com.app.clean.booster.ad.revenueToAppsFlyer
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

object MaxRevenueLogger : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        ad.revenueToAppsFlyer()
    }
}
