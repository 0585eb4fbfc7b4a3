/*
 * ImageInfoDataSource and ImageDataSource both name one type, trackinfo.ImageInfoDataSource.
 */
package datasource

typealias ImageInfoDataSource = trackinfo.ImageInfoDataSource
typealias ImageDataSource = trackinfo.ImageInfoDataSource
