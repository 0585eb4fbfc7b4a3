package yt

/** What an image note's body gives its guide post. */
interface YtComponent : guidepost.GuidePostBuilder.ParentComponent
