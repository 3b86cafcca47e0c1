package unnamed;

import com.android.volley.VolleyError;
import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.framework.store.model.Advertisement;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.content.AdConfigContent;
import com.belvilor.android.vertical_food.content.BaiduAdConfigContent;
import com.belvilor.android.vertical_food.content.CardContent;
import com.belvilor.android.vertical_food.content.CardContent.Card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns server cards and videos into list items, inserting the ad cards of the ad config's flow
 * pages; also answers the splash ad settings. The ad config is fetched from the server by loadConfig.
 */
public class ContentItemBuilder {
	/** Card types the card lists can show (FeedCardAdapter); others are dropped. */
	private static final List<String> KNOWN_TYPES = Arrays.asList(CardContent.CARD_TYPE_VIDEO,
			CardContent.CARD_TYPE_PLAYLIST, CardContent.CARD_TYPE_AD, CardContent.CARD_TYPE_BAI_DU_NATIVE_AD);

	private static ContentItemBuilder instance;

	/** The app run the instance belongs to; a new run starts without a config. */
	private final Application app = Application.getInstance();
	private AdConfigContent adConfig;
	private boolean loading;
	private final List<Runnable> waiting = new ArrayList<Runnable>();

	public static ContentItemBuilder getInstance() {
		// A new Application instance gets a new builder, which has no config from the old run.
		if (instance == null || instance.app != Application.getInstance()) {
			instance = new ContentItemBuilder();
		}
		return instance;
	}

	/** Fetches the ad config; done (may be null) runs on the main thread once the server answered or failed. */
	public void loadConfig(Runnable done) {
		// Calls made during a fetch share it, and each done runs once when it ends.
		if (done != null) {
			waiting.add(done);
		}
		// Only one request runs at a time.
		if (!loading) {
			loading = true;
			new AdConfigRequest().start(AdConfigContent.class);
		}
	}

	private void onConfigLoaded(AdConfigContent content) {
		// A failed fetch keeps the last config.
		if (content != null) {
			adConfig = content;
		}
		loading = false;
		// Copied and cleared before running, so a done that calls loadConfig again waits for the
		// next fetch rather than this loop.
		List<Runnable> done = new ArrayList<Runnable>(waiting);
		waiting.clear();
		for (Runnable r : done) {
			r.run();
		}
	}

	/** The ad config of the current profile: the child one for "general_child", else the adult one; null before loading. */
	public BaiduAdConfigContent getConfig() {
		if (adConfig == null) {
			return null;
		}
		return "general_child".equals(PrefsUtil.getProfile()) ? adConfig.child : adConfig.adult;
	}

	/** The ad settings when ads are on (adGet), else null. */
	private BaiduAdConfigContent.AdConfig adSettings() {
		BaiduAdConfigContent config = getConfig();
		return config == null || !config.adGet ? null : config.ad_config;
	}

	/** The flow ad page of a refer: the page named by it, or by its prefix before "_" ("psresult" for "psresult_v"). */
	public BaiduAdConfigContent.Page getPage(String refer) {
		BaiduAdConfigContent.AdConfig settings = adSettings();
		if (settings == null || settings.flow == null || refer == null) {
			return null;
		}
		for (BaiduAdConfigContent.Page page : settings.flow) {
			// The prefix needs the "_", so "psresultx" does not match page "psresult". The first
			// matching page in flow order wins.
			if (refer.equals(page.refer) || refer.startsWith(page.refer + "_")) {
				return page;
			}
		}
		return null;
	}

	/** The ads the flow pages of a style hold. */
	public List<Advertisement> getAds(int styleId) {
		List<Advertisement> ads = new ArrayList<Advertisement>();
		BaiduAdConfigContent.AdConfig settings = adSettings();
		if (settings != null && settings.flow != null) {
			for (BaiduAdConfigContent.Page page : settings.flow) {
				// Collects the ads of every flow page with the style, not only one page's.
				if (page.styleId == styleId && page.ads != null) {
					ads.addAll(page.ads);
				}
			}
		}
		return ads;
	}

	/** The splash ad, or null when the config has none or ads are off. */
	public BaiduAdConfigContent.Splash getSplash() {
		BaiduAdConfigContent.AdConfig settings = adSettings();
		return settings == null ? null : first(settings.splash);
	}

	/** The pre-roll ad, or null when the config has none or ads are off. */
	public BaiduAdConfigContent.Pre getPre() {
		BaiduAdConfigContent.AdConfig settings = adSettings();
		return settings == null ? null : first(settings.pre);
	}

	private static <T> T first(List<T> list) {
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	/** Seconds the splash ad shows; 0 without one. */
	public int getAdDuration() {
		BaiduAdConfigContent.Splash splash = getSplash();
		return splash == null ? 0 : splash.duration;
	}

	/** True when a skippable splash ad is configured. */
	public boolean isAdReady() {
		BaiduAdConfigContent.Splash splash = getSplash();
		return splash != null && splash.skip;
	}

	/**
	 * List items for cards or videos: cards of a known type are kept, other items kept as they are.
	 * Ad cards of the refer's flow page go in at positions start, start + interval + 1, ... of the
	 * whole list, counted from 0 when reset and after the adapter's items otherwise (so offset is not
	 * needed); a page that does not loop has one slot per ad it holds.
	 */
	public List buildItems(String refer, List<?> list, boolean reset, BaseCardAdapter adapter, int offset) {
		List<Object> items = new ArrayList<Object>();
		if (list == null) {
			return items;
		}
		BaiduAdConfigContent.Page page = getPage(refer);
		// adCount limits the slots of a page that does not loop.
		int adCount = page == null ? 0 : getAds(page.styleId).size();
		// Positions go on after the adapter's items, so the ad pattern carries across pages.
		// adapter may be null only when reset.
		int base = reset ? 0 : adapter.getCount();
		for (Object item : list) {
			// Dropped cards take no position.
			if (item instanceof Card && !KNOWN_TYPES.contains(((Card) item).ct)) {
				continue;
			}
			// items.size() counts ads already added, so positions are in the merged list. An ad
			// only goes before an item, so a slot after the last item stays empty.
			if (page != null && isAdSlot(page, base + items.size(), adCount)) {
				items.add(adCard(page));
			}
			items.add(item);
		}
		return items;
	}

	/** True when an ad goes at list position pos of the page. */
	private static boolean isAdSlot(BaiduAdConfigContent.Page page, int pos, int adCount) {
		// Example: start 2 and interval 3 give slots at 2, 6, 10, ... With 2 ads and no loop, only
		// 2 and 6 are used.
		int slot = pos - page.start;
		// An interval of 0 or less gives a single slot, at start.
		if (slot < 0 || page.interval <= 0 && slot > 0 || page.interval > 0 && slot % (page.interval + 1) != 0) {
			return false;
		}
		// Math.max keeps the divisor at 1 or more when interval is 0 or less. A page that does not
		// loop and has no ads gets no slot.
		return page.loop || slot / Math.max(1, page.interval + 1) < adCount;
	}

	/** A native ad card of the page's style; with no native ad SDK here it has no creative and shows its empty layout. */
	private static Card adCard(BaiduAdConfigContent.Page page) {
		Card card = new Card();
		card.ct = CardContent.CARD_TYPE_BAI_DU_NATIVE_AD;
		// The card's ad_type carries the page's style id.
		card.ad_type = page.styleId;
		return card;
	}

	/** GET of the ad config. */
	private class AdConfigRequest extends GsonRequestWrapper<AdConfigContent> {
		@Override
		protected String generalUrl() {
			return "http://api.example/v4/ad/config.json";
		}

		@Override
		protected void onSuccess(AdConfigContent content) {
			onConfigLoaded(content);
		}

		@Override
		protected void onError(int code, VolleyError error) {
			// Errors and auth failures also end the fetch, so waiting callbacks still run and the
			// old config stays.
			onConfigLoaded(null);
		}

		@Override
		protected void onAuthFailure(int code) {
			onConfigLoaded(null);
		}
	}
}
