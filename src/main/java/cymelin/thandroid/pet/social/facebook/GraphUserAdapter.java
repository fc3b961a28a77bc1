/*
 * Gson adapter for GraphUser that uses the same string-wrapped JSON form as GraphObjectAdapter.
 * Serialize embeds the inner JSON object text as a string, and deserialize parses it back.
 */
package cymelin.thandroid.pet.social.facebook;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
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

public class GraphUserAdapter implements JsonSerializer<GraphUser>, JsonDeserializer<GraphUser> {

	@Override
	public GraphUser deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		GraphUser user;
		try {
			// Reads the string primitive written by serialize and casts the factory result to
			// GraphUser.
			user = (GraphUser) GraphObject.Factory.create(new JSONObject(json.getAsJsonPrimitive().getAsString()));
		} catch (JSONException e) {
			// On malformed JSON the stack trace is printed and null is returned.
			e.printStackTrace();
			user=null;
		}
		return user;
	}

	@Override
	public JsonElement serialize(GraphUser src, Type typeOfSrc, JsonSerializationContext context) {
		return new JsonPrimitive(src.getInnerJSONObject().toString());
	}

}
