package portfolioexp

import config.remoteInt

/** The portfolio section's experiment: 0 is off. */
object PortfolioExp {
    @JvmStatic
    fun enabled(): Int = remoteInt("andr_portfolio_exp")
}
