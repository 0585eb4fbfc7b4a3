package rg

/** What an image note's body gives its portfolio. */
interface RgComponent : portfolio.PortfolioBuilder.ParentComponent
