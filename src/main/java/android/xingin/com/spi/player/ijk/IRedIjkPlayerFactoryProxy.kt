package android.xingin.com.spi.player.ijk

/** The app's video player factory; the player module registers it when it is present. */
interface IRedIjkPlayerFactoryProxy
