/*
 * Turns the Bundle of extras a note-detail page was launched with into typed getters, one per
 * argument. Every getter goes through one of three private readers. The string reader turns
 * whatever is stored into text, the number reader accepts a stored number or numeric text, and the
 * flag reader reads a boolean with that getter's own default. The Bundle is fixed at construction
 * and no method here writes to it, so repeated calls give the same answers. Some getters are just
 * second names for another one and return the same value.
 */
package page;

import android.content.Intent;
import android.os.Bundle;

/**
 * The arguments a note-detail page was opened with, read from its launch intent's extras. A key the
 * extras lack gives its default: an empty string, 0, or false (auto play and jumping to the
 * author's profile default to true).
 */
public class PageIntent {
    /**
     * Keys of the text and number arguments; the boolean keys further down are written as literals
     * inside their getters instead.
     */
    public static final String SOURCE = "source";
    public static final String SOURCE_ID = "source_id";
    public static final String SOURCE_TYPE = "source_type";
    public static final String SOURCE_CHANNEL = "source_channel";
    public static final String NOTE_ID = "note_id";
    public static final String PAGE_TYPE = "page_type";
    public static final String ADS_TRACK_ID = "ads_track_id";
    public static final String PROFILE_USER_ID = "profile_user_id";
    public static final String PREV_PROFILE_USER_ID = "prev_profile_user_id";
    public static final String PAGE_START_TIME = "page_start_time";
    public static final String IMAGE_INDEX = "image_index";

    /**
     * Never null, because a missing Bundle is replaced with Bundle.EMPTY, so none of the readers
     * need a null check.
     */
    private final Bundle extras;

    public PageIntent(Bundle extras) {
        this.extras = extras != null ? extras : Bundle.EMPTY;
    }

    /**
     * A null intent and an intent without extras both give an empty PageIntent, whose getters all
     * return their defaults.
     */
    public static PageIntent from(Intent intent) {
        return new PageIntent(intent != null ? intent.getExtras() : null);
    }

    /**
     * Any stored type is turned to text with toString, so an int 3 under a text key reads as "3".
     * An absent key gives an empty string, never null.
     */
    private String string(String key) {
        Object value = extras.get(key);
        return value != null ? value.toString() : "";
    }

    /**
     * Takes either a numeric extra or its text. A stored Long, Integer or Double is read as a
     * Number, so a Double 2.9 truncates to 2, and a String "42" is parsed to 42.
     */
    private long number(String key) {
        Object value = extras.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // An absent key gives 0. Text that is not a whole number, such as "1.5" or "12abc", throws
        // NumberFormatException and also falls back to 0.
        try {
            return value != null ? Long.parseLong(value.toString()) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Only a value stored as a boolean counts. Bundle.getBoolean returns the default for an absent
     * key and for a value of another type, such as the string "true".
     */
    private boolean flag(String key, boolean defaultValue) {
        return extras.getBoolean(key, defaultValue);
    }

    /** Where the page was opened from, e.g. "explore_feed". */
    public String getSource() {
        return string(SOURCE);
    }

    /**
     * This getter, sourceString and pageSource all read the same source key as getSource.
     */
    public String getSourceStr() {
        return getSource();
    }

    public String sourceString() {
        return getSource();
    }

    public String pageSource() {
        return getSource();
    }

    /** The id of what the page was opened from (a channel, a note, a user). */
    public String sourceId() {
        return string(SOURCE_ID);
    }

    /**
     * Same value as sourceId, under another name.
     */
    public String pageSourceId() {
        return sourceId();
    }

    public String sourceType() {
        return string(SOURCE_TYPE);
    }

    public String sourceChannel() {
        return string(SOURCE_CHANNEL);
    }

    /** The note the page was opened on. */
    public String getSourceNoteId() {
        return string(NOTE_ID);
    }

    public String pageType() {
        return string(PAGE_TYPE);
    }

    public String getAdsTrackId() {
        return string(ADS_TRACK_ID);
    }

    public String profileUserId() {
        return string(PROFILE_USER_ID);
    }

    public String getPrevProfileUserId() {
        return string(PREV_PROFILE_USER_ID);
    }

    /** When the page was opened, in epoch milliseconds; 0 when unknown. */
    public long getPageStartTime() {
        // Read through number(), so a start time sent as the text "12345" reads the same as the
        // long 12345.
        return number(PAGE_START_TIME);
    }

    /** The image the gallery opens at. */
    public int getInitialImageIndex() {
        // The long is cast to int, so a value outside int's range wraps; for example 4294967297
        // becomes 1. An absent key gives 0, the first image.
        return (int) number(IMAGE_INDEX);
    }

    public boolean isFromProfile() {
        // From here on each key is a literal inside its getter rather than one of the constants
        // above.
        return flag("from_profile", false);
    }

    public boolean canJumpProfilePage() {
        return flag("can_jump_profile_page", true);
    }

    public boolean isAutoPlayEnabled() {
        return flag("auto_play_enabled", true);
    }

    public boolean isImageMode() {
        return flag("image_mode", false);
    }

    public boolean isImageEventDisabled() {
        return flag("image_event_disabled", false);
    }

    public boolean isMultiTypeItemEnabled() {
        return flag("multi_type_item_enabled", false);
    }

    public boolean isFlagEnabled() {
        return flag("flag_enabled", false);
    }

    public boolean isRedtube() {
        return flag("redtube", false);
    }

    /** The page shows as a compact video feed item. */
    public boolean isCompactMode() {
        return flag("compact_mode", false);
    }

    public boolean isBackButtonHidden() {
        return flag("back_button_hidden", false);
    }

    public boolean isNextDisabled() {
        return flag("next_disabled", false);
    }

    public boolean isVerticalStyle() {
        return flag("vertical_style", false);
    }

    public boolean isLargeStyle() {
        return flag("large_style", false);
    }

    public boolean isTabletOrientation() {
        return flag("tablet_orientation", false);
    }

    public boolean isFullPage() {
        return flag("full_page", false);
    }

    public boolean isAudienceDisabled() {
        return flag("audience_disabled", false);
    }

    public boolean isCooperateEnabled() {
        return flag("cooperate_enabled", false);
    }

    public boolean isLandingPage() {
        return flag("landing_page", false);
    }

    public boolean isAdCard() {
        return flag("ad_card", false);
    }

    public boolean isDebugInfoJson() {
        return flag("debug_info_json", false);
    }

    public boolean isGoodsAdsCardOptEnabled() {
        return flag("goods_ads_card_opt", false);
    }

    public boolean hideCornerWidget() {
        return flag("hide_corner_widget", false);
    }

    public boolean isImmersive() {
        return flag("immersive", false);
    }

    public boolean showNickNameShadow() {
        return flag("nick_name_shadow", false);
    }

    public boolean isSmallNickName() {
        return flag("small_nick_name", false);
    }

    public boolean isLargeNickName() {
        return flag("large_nick_name", false);
    }

    public boolean isLandscapePage() {
        return flag("landscape_page", false);
    }

    public boolean isLandscapeMode() {
        return flag("landscape_mode", false);
    }

    public boolean isNegativeFeedbackEntry() {
        return flag("negative_feedback_entry", false);
    }
}
