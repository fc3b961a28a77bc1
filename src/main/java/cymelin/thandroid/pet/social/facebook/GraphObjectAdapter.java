/*
 * Gson adapter that stores a GraphObject as a single JSON string primitive holding the text of its
 * inner JSON object. It rebuilds the object by parsing that text through the SDK factory.
 */
package cymelin.thandroid.pet.social.facebook;

import com.facebook.model.GraphObject;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphObjectAdapter implements JsonSerializer<GraphObject>, JsonDeserializer<GraphObject> {

	@Override
	public GraphObject deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		GraphObject item;
		try {
			// The element must be a string primitive, which is the form serialize writes.
			item = GraphObject.Factory.create(new JSONObject(json.getAsJsonPrimitive().getAsString()));
		} catch (JSONException e) {
			// Malformed JSON text is logged and yields null instead of a JsonParseException.
			e.printStackTrace();
			item = null;
		}
		return item;
	}

	@Override
	public JsonElement serialize(GraphObject src, Type typeOfSrc,
			JsonSerializationContext context) {
		return new JsonPrimitive(src.getInnerJSONObject().toString());
	}

}
