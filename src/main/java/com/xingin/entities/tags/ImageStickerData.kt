package com.xingin.entities.tags

/** An action from a sticker placed on a note's image; the image gallery passes these on. */
class ImageStickerData
