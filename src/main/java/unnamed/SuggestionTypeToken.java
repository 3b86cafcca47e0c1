package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Gson type of the suggestion answer: names to string lists. request is unused.
 */
public class SuggestionTypeToken extends TypeToken<Map<String, List<String>>> {

    /**
     * The argument is ignored. The generic supertype alone carries the type.
     */
    public SuggestionTypeToken(SearchSuggestionRequest request) {
    }
}
