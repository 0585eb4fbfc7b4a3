package imagerepo

/** Where an item's images are loaded from and how they are shown. */
typealias ImageRepository = browser.BrowserConfig
