package com.xingin.entities.avatar

/** The avatar the user-info row showed; its impression is tracked. */
class AvatarHolder
