/*
 * Connects this app's 39 data-binding layouts to their binding classes, and turns view tags and
 * numeric binding ids into layout ids and names. A layout resource id goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local constant from 1 to 39. The switch in getDataBinder
 * uses that constant to choose the binding class, after checking the root view's tag against the
 * exact "layout/<name>_0" string. getLayoutId goes the other way through InnerLayoutIdLookup, from
 * a tag string back to the resource id, and convertBrIdToString names a numeric id through
 * InnerBrLookup. All tables are filled in static initialisers and are only read after that.
 */
package quateza.app.frbishoy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import quateza.app.frbishoy.databinding.ActivityFeedbackBindingImpl;
import quateza.app.frbishoy.databinding.ActivityGalleryBindingImpl;
import quateza.app.frbishoy.databinding.ActivityLanguageChooserBindingImpl;
import quateza.app.frbishoy.databinding.ActivityMainBindingImpl;
import quateza.app.frbishoy.databinding.ActivityPdfReaderBindingImpl;
import quateza.app.frbishoy.databinding.ActivitySearchResultsBindingImpl;
import quateza.app.frbishoy.databinding.ActivitySearchViewBindingImpl;
import quateza.app.frbishoy.databinding.ActivityShareContentBindingImpl;
import quateza.app.frbishoy.databinding.ActivitySplashBindingImpl;
import quateza.app.frbishoy.databinding.ActivityTrackPlayerBindingImpl;
import quateza.app.frbishoy.databinding.ActivityVideoPlayerBindingImpl;
import quateza.app.frbishoy.databinding.DialogAddPdfNoteBindingImpl;
import quateza.app.frbishoy.databinding.DialogLayoutBindingImpl;
import quateza.app.frbishoy.databinding.FragmentAboutBindingImpl;
import quateza.app.frbishoy.databinding.FragmentBookmarkBindingImpl;
import quateza.app.frbishoy.databinding.FragmentDetailBindingImpl;
import quateza.app.frbishoy.databinding.FragmentDownloadBindingImpl;
import quateza.app.frbishoy.databinding.FragmentRecentBindingImpl;
import quateza.app.frbishoy.databinding.FragmentRecommendationBindingImpl;
import quateza.app.frbishoy.databinding.FragmentSettingsBindingImpl;
import quateza.app.frbishoy.databinding.FragmentStarBindingImpl;
import quateza.app.frbishoy.databinding.FragmentTypeBindingImpl;
import quateza.app.frbishoy.databinding.ItemAudioBindingImpl;
import quateza.app.frbishoy.databinding.ItemBookBindingImpl;
import quateza.app.frbishoy.databinding.ItemBookmarkBindingImpl;
import quateza.app.frbishoy.databinding.ItemBookmarksListBindingImpl;
import quateza.app.frbishoy.databinding.ItemDownloadListBindingImpl;
import quateza.app.frbishoy.databinding.ItemFilterBindingImpl;
import quateza.app.frbishoy.databinding.ItemGalleryBindingImpl;
import quateza.app.frbishoy.databinding.ItemPlaybackSpeedBindingImpl;
import quateza.app.frbishoy.databinding.ItemRecentRecommendationHeaderBindingImpl;
import quateza.app.frbishoy.databinding.ItemRecommendationBindingImpl;
import quateza.app.frbishoy.databinding.ItemRecommendationHeaderBindingImpl;
import quateza.app.frbishoy.databinding.ItemRecommendationWhiteBindingImpl;
import quateza.app.frbishoy.databinding.ItemSearchHistoryListBindingImpl;
import quateza.app.frbishoy.databinding.ItemTitleBindingImpl;
import quateza.app.frbishoy.databinding.ItemTypesHeaderBindingImpl;
import quateza.app.frbishoy.databinding.ItemVideoBindingImpl;
import quateza.app.frbishoy.databinding.ListeningSpeedLayoutBindingImpl;

/**
 * The data-binding framework calls these overrides. Each method answers from the static tables
 * below, and no instance state exists, so every instance of this mapper behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 39 without gaps and serve as switch labels. They must stay
   * positive, because 0 is the value SparseIntArray.get returns for a missing key, and
   * getDataBinder treats 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 1;

  private static final int LAYOUT_ACTIVITYGALLERY = 2;

  private static final int LAYOUT_ACTIVITYLANGUAGECHOOSER = 3;

  /**
   * The main activity layout resolves to 4. For example, R.layout.activity_main looks up to this
   * value and selects the LAYOUT_ACTIVITYMAIN case.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYPDFREADER = 5;

  private static final int LAYOUT_ACTIVITYSEARCHRESULTS = 6;

  private static final int LAYOUT_ACTIVITYSEARCHVIEW = 7;

  private static final int LAYOUT_ACTIVITYSHARECONTENT = 8;

  private static final int LAYOUT_ACTIVITYSPLASH = 9;

  private static final int LAYOUT_ACTIVITYTRACKPLAYER = 10;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 11;

  /**
   * The two dialog layouts sit between the activity and fragment numbers and go through exactly
   * the same tag check as the screens.
   */
  private static final int LAYOUT_DIALOGADDPDFNOTE = 12;

  private static final int LAYOUT_DIALOGLAYOUT = 13;

  private static final int LAYOUT_FRAGMENTABOUT = 14;

  private static final int LAYOUT_FRAGMENTBOOKMARK = 15;

  private static final int LAYOUT_FRAGMENTDETAIL = 16;

  private static final int LAYOUT_FRAGMENTDOWNLOAD = 17;

  private static final int LAYOUT_FRAGMENTRECENT = 18;

  private static final int LAYOUT_FRAGMENTRECOMMENDATION = 19;

  private static final int LAYOUT_FRAGMENTSETTINGS = 20;

  private static final int LAYOUT_FRAGMENTSTAR = 21;

  private static final int LAYOUT_FRAGMENTTYPE = 22;

  /**
   * Numbers from 23 upward belong to the item_ layouts, and to listening_speed_layout at the end.
   * The ordering has no effect on lookups; only uniqueness and positivity matter.
   */
  private static final int LAYOUT_ITEMAUDIO = 23;

  private static final int LAYOUT_ITEMBOOK = 24;

  private static final int LAYOUT_ITEMBOOKMARK = 25;

  private static final int LAYOUT_ITEMBOOKMARKSLIST = 26;

  private static final int LAYOUT_ITEMDOWNLOADLIST = 27;

  private static final int LAYOUT_ITEMFILTER = 28;

  private static final int LAYOUT_ITEMGALLERY = 29;

  private static final int LAYOUT_ITEMPLAYBACKSPEED = 30;

  private static final int LAYOUT_ITEMRECENTRECOMMENDATIONHEADER = 31;

  private static final int LAYOUT_ITEMRECOMMENDATION = 32;

  private static final int LAYOUT_ITEMRECOMMENDATIONHEADER = 33;

  private static final int LAYOUT_ITEMRECOMMENDATIONWHITE = 34;

  private static final int LAYOUT_ITEMSEARCHHISTORYLIST = 35;

  private static final int LAYOUT_ITEMTITLE = 36;

  private static final int LAYOUT_ITEMTYPESHEADER = 37;

  private static final int LAYOUT_ITEMVIDEO = 38;

  /**
   * The highest local number, 39, equals the table capacity, the number of put calls in the static
   * block and the number of switch cases. All four must change together when a layout is added or
   * removed.
   */
  private static final int LAYOUT_LISTENINGSPEEDLAYOUT = 39;

  /**
   * Maps a platform layout resource id, which is a large value from R.layout, to the compact
   * 1-to-39 number used by the switch. The capacity of 39 matches the entry count, so the array
   * never has to grow while the static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Each layout is registered exactly once. A layout added without an entry here would never
    // reach its switch case, because getDataBinder would see 0 and return null. A second put for
    // the same key would silently replace the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_chooser, LAYOUT_ACTIVITYLANGUAGECHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_reader, LAYOUT_ACTIVITYPDFREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_results, LAYOUT_ACTIVITYSEARCHRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_view, LAYOUT_ACTIVITYSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_content, LAYOUT_ACTIVITYSHARECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_track_player, LAYOUT_ACTIVITYTRACKPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_pdf_note, LAYOUT_DIALOGADDPDFNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout, LAYOUT_DIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bookmark, LAYOUT_FRAGMENTBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download, LAYOUT_FRAGMENTDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent, LAYOUT_FRAGMENTRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommendation, LAYOUT_FRAGMENTRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_star, LAYOUT_FRAGMENTSTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_type, LAYOUT_FRAGMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio, LAYOUT_ITEMAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book, LAYOUT_ITEMBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookmark, LAYOUT_ITEMBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookmarks_list, LAYOUT_ITEMBOOKMARKSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_list, LAYOUT_ITEMDOWNLOADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter, LAYOUT_ITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery, LAYOUT_ITEMGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playback_speed, LAYOUT_ITEMPLAYBACKSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_recommendation_header, LAYOUT_ITEMRECENTRECOMMENDATIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommendation, LAYOUT_ITEMRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommendation_header, LAYOUT_ITEMRECOMMENDATIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommendation_white, LAYOUT_ITEMRECOMMENDATIONWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history_list, LAYOUT_ITEMSEARCHHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title, LAYOUT_ITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_types_header, LAYOUT_ITEMTYPESHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video, LAYOUT_ITEMVIDEO);
    // This entry completes the table, so a lookup of any layout id outside these 39 yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listening_speed_layout, LAYOUT_LISTENINGSPEEDLAYOUT);
  }

  /**
   * Builds the binding for a single root view. The result is null when layoutId is not one of this
   * mapper's layouts. A RuntimeException is thrown when the view has no tag, and an
   * IllegalArgumentException when the tag is not the exact string expected for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resolves the resource id to the local number. For example, R.layout.item_video gives 38,
    // while an id from any other layout gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Anything that is not positive means the layout is unknown. In that case the method skips the
    // tag check entirely and falls through to return null, so an untagged view is never rejected
    // for a layout this mapper does not own.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here. A missing tag is
      // treated as an error instead of a null result, because the view was inflated from a layout
      // that should carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default branch. Every number the table can return has a case, and each
      // case either returns a binding or throws, so control leaves the switch only for a number
      // that lacks a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFEEDBACK: {
          // Calling equals on the string literal means a tag of any type is accepted without a
          // cast. A non-String tag, or a string such as "layout/activity_feedback_1", simply fails
          // the comparison and reaches the throw below instead of a ClassCastException.
          if ("layout/activity_feedback_0".equals(tag)) {
            // A new binding object is created on every call. Nothing is cached, so binding the
            // same view twice produces two separate instances.
            return new ActivityFeedbackBindingImpl(component, view);
          }
          // The message includes the received tag, so the mismatched value appears in the stack
          // trace.
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGALLERY: {
          if ("layout/activity_gallery_0".equals(tag)) {
            return new ActivityGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGECHOOSER: {
          if ("layout/activity_language_chooser_0".equals(tag)) {
            return new ActivityLanguageChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_chooser is invalid. Received: " + tag);
        }
        // Traced example: layoutId R.layout.activity_main maps to 4, the tag must be exactly
        // "layout/activity_main_0", and the call returns an ActivityMainBindingImpl wrapping the
        // given component and view.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFREADER: {
          if ("layout/activity_pdf_reader_0".equals(tag)) {
            return new ActivityPdfReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHRESULTS: {
          if ("layout/activity_search_results_0".equals(tag)) {
            return new ActivitySearchResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_results is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHVIEW: {
          if ("layout/activity_search_view_0".equals(tag)) {
            return new ActivitySearchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARECONTENT: {
          if ("layout/activity_share_content_0".equals(tag)) {
            return new ActivityShareContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACKPLAYER: {
          if ("layout/activity_track_player_0".equals(tag)) {
            return new ActivityTrackPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_track_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        // The dialog layout for adding a PDF note follows the same rule as the activities. Only
        // the tag "layout/dialog_add_pdf_note_0" is accepted.
        case  LAYOUT_DIALOGADDPDFNOTE: {
          if ("layout/dialog_add_pdf_note_0".equals(tag)) {
            return new DialogAddPdfNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_pdf_note is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLAYOUT: {
          if ("layout/dialog_layout_0".equals(tag)) {
            return new DialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKMARK: {
          if ("layout/fragment_bookmark_0".equals(tag)) {
            return new FragmentBookmarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bookmark is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAIL: {
          if ("layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOAD: {
          if ("layout/fragment_download_0".equals(tag)) {
            return new FragmentDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECENT: {
          if ("layout/fragment_recent_0".equals(tag)) {
            return new FragmentRecentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMENDATION: {
          if ("layout/fragment_recommendation_0".equals(tag)) {
            return new FragmentRecommendationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommendation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTAR: {
          if ("layout/fragment_star_0".equals(tag)) {
            return new FragmentStarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_star is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTYPE: {
          if ("layout/fragment_type_0".equals(tag)) {
            return new FragmentTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIO: {
          if ("layout/item_audio_0".equals(tag)) {
            return new ItemAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio is invalid. Received: " + tag);
        }
        // In item_book and item_bookmark, the tag strings differ only in their middle part, and
        // because the comparison is exact, neither tag can be mistaken for the other.
        case  LAYOUT_ITEMBOOK: {
          if ("layout/item_book_0".equals(tag)) {
            return new ItemBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKMARK: {
          if ("layout/item_bookmark_0".equals(tag)) {
            return new ItemBookmarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bookmark is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKMARKSLIST: {
          if ("layout/item_bookmarks_list_0".equals(tag)) {
            return new ItemBookmarksListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bookmarks_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADLIST: {
          if ("layout/item_download_list_0".equals(tag)) {
            return new ItemDownloadListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTER: {
          if ("layout/item_filter_0".equals(tag)) {
            return new ItemFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGALLERY: {
          if ("layout/item_gallery_0".equals(tag)) {
            return new ItemGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYBACKSPEED: {
          if ("layout/item_playback_speed_0".equals(tag)) {
            return new ItemPlaybackSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playback_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECENTRECOMMENDATIONHEADER: {
          if ("layout/item_recent_recommendation_header_0".equals(tag)) {
            return new ItemRecentRecommendationHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recent_recommendation_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDATION: {
          if ("layout/item_recommendation_0".equals(tag)) {
            return new ItemRecommendationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommendation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDATIONHEADER: {
          if ("layout/item_recommendation_header_0".equals(tag)) {
            return new ItemRecommendationHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommendation_header is invalid. Received: " + tag);
        }
        // Three recommendation item layouts have separate cases, each with its own tag and binding
        // class, even though the names overlap.
        case  LAYOUT_ITEMRECOMMENDATIONWHITE: {
          if ("layout/item_recommendation_white_0".equals(tag)) {
            return new ItemRecommendationWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommendation_white is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHHISTORYLIST: {
          if ("layout/item_search_history_list_0".equals(tag)) {
            return new ItemSearchHistoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_history_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLE: {
          if ("layout/item_title_0".equals(tag)) {
            return new ItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTYPESHEADER: {
          if ("layout/item_types_header_0".equals(tag)) {
            return new ItemTypesHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_types_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEO: {
          if ("layout/item_video_0".equals(tag)) {
            return new ItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
        // This is the last case, number 39. It closes the full set that INTERNAL_LAYOUT_ID_LOOKUP
        // can produce.
        case  LAYOUT_LISTENINGSPEEDLAYOUT: {
          if ("layout/listening_speed_layout_0".equals(tag)) {
            return new ListeningSpeedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listening_speed_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id was not in the table, because every handled number either
    // returns or throws inside the switch.
    return null;
  }

  /**
   * The overload for layouts with several root views. Every path here ends in null or an
   * exception, so no binding is ever built from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always a valid
    // index.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same resource-to-local translation as the single-view overload. Unknown layouts skip the
    // tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and the other array elements are never read. If
      // views[0] is itself null, getTag throws a NullPointerException.
      final Object tag = views[0].getTag();
      // A known layout whose first root view has no tag still fails loudly, matching the
      // single-view overload's rule.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a view tag back into a layout resource id, using 0 to mean "not one of this mapper's
   * tags".
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag so that the map is never queried with a null key.
    if (tag == null) {
      return 0;
    }
    // Uses an exact string lookup. For example, "layout/item_book_0" returns R.layout.item_book,
    // while "layout/item_book_1" or an empty string finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checks the boxed result for null before unboxing, which avoids a NullPointerException for
    // unknown tags.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a numeric binding id, or null when the id is not in the table.
   * SparseArray.get gives null for absent keys, and no fallback is applied here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Valid ids run from 0 to 9. For example, 6 returns "pdfNoteVM", 9 returns "typeVM", and 10 or
    // a negative id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers the framework should also consult. A new list holding one new mapper
   * instance is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The only dependency is the mapper for the data-binding library's base adapters.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the numeric-id-to-name table in its own nested class. Java initialises a nested class
   * only when it is first used, so this table is built on the first call to convertBrIdToString,
   * not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 10 equals the number of puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 is reserved for the name "_all". The remaining names follow in order from 1, and each
      // name is spelled exactly as the binding code expects.
      sKeys.put(0, "_all");
      sKeys.put(1, "loading");
      sKeys.put(2, "noData");
      sKeys.put(3, "note");
      sKeys.put(4, "noteError");
      sKeys.put(5, "page");
      sKeys.put(6, "pdfNoteVM");
      // Kept with this exact spelling. Changing the string alters what convertBrIdToString returns
      // for id 7.
      sKeys.put(7, "recmmendationVM");
      sKeys.put(8, "showRecycler");
      sKeys.put(9, "typeVM");
    }
  }

  /**
   * The reverse table, from tag string to layout resource id. Like InnerBrLookup, it is built on
   * the first call to getLayoutId. Its keys must match the literals in getDataBinder's switch
   * character for character. A tag accepted there then maps back here to the same R.layout id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 39 matches the entry count. HashMap rounds it up to 64 buckets, which hold the 39
     * entries at its default load factor without a resize. This affects speed only, not results.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // The value stored is the R.layout resource id, not the local 1-to-39 number. For example,
      // "layout/activity_feedback_0" maps to R.layout.activity_feedback, which
      // INTERNAL_LAYOUT_ID_LOOKUP would in turn map to 1.
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_gallery_0", R.layout.activity_gallery);
      sKeys.put("layout/activity_language_chooser_0", R.layout.activity_language_chooser);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_pdf_reader_0", R.layout.activity_pdf_reader);
      sKeys.put("layout/activity_search_results_0", R.layout.activity_search_results);
      sKeys.put("layout/activity_search_view_0", R.layout.activity_search_view);
      sKeys.put("layout/activity_share_content_0", R.layout.activity_share_content);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_track_player_0", R.layout.activity_track_player);
      sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
      sKeys.put("layout/dialog_add_pdf_note_0", R.layout.dialog_add_pdf_note);
      sKeys.put("layout/dialog_layout_0", R.layout.dialog_layout);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_bookmark_0", R.layout.fragment_bookmark);
      sKeys.put("layout/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout/fragment_download_0", R.layout.fragment_download);
      sKeys.put("layout/fragment_recent_0", R.layout.fragment_recent);
      sKeys.put("layout/fragment_recommendation_0", R.layout.fragment_recommendation);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_star_0", R.layout.fragment_star);
      sKeys.put("layout/fragment_type_0", R.layout.fragment_type);
      sKeys.put("layout/item_audio_0", R.layout.item_audio);
      sKeys.put("layout/item_book_0", R.layout.item_book);
      sKeys.put("layout/item_bookmark_0", R.layout.item_bookmark);
      sKeys.put("layout/item_bookmarks_list_0", R.layout.item_bookmarks_list);
      sKeys.put("layout/item_download_list_0", R.layout.item_download_list);
      sKeys.put("layout/item_filter_0", R.layout.item_filter);
      sKeys.put("layout/item_gallery_0", R.layout.item_gallery);
      sKeys.put("layout/item_playback_speed_0", R.layout.item_playback_speed);
      sKeys.put("layout/item_recent_recommendation_header_0", R.layout.item_recent_recommendation_header);
      sKeys.put("layout/item_recommendation_0", R.layout.item_recommendation);
      sKeys.put("layout/item_recommendation_header_0", R.layout.item_recommendation_header);
      sKeys.put("layout/item_recommendation_white_0", R.layout.item_recommendation_white);
      sKeys.put("layout/item_search_history_list_0", R.layout.item_search_history_list);
      sKeys.put("layout/item_title_0", R.layout.item_title);
      sKeys.put("layout/item_types_header_0", R.layout.item_types_header);
      sKeys.put("layout/item_video_0", R.layout.item_video);
      // The final entry, giving 39 keys to match the 39 layouts in INTERNAL_LAYOUT_ID_LOOKUP and
      // the 39 switch cases.
      sKeys.put("layout/listening_speed_layout_0", R.layout.listening_speed_layout);
    }
  }
}
