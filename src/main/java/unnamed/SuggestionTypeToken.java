package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;
import java.util.Map;

// SKELETON
public class SuggestionTypeToken extends TypeToken<Map<String, List<String>>> {
    public SuggestionTypeToken(SearchSuggestionRequest a0) {}
}
