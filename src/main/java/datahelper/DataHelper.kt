package datahelper

typealias DataHelper = trackdata.TrackDataHelper
