package com.xingin.entities.commoditycard

/** A goods card shown on a video note. */
class VideoGoodsCardsBean
