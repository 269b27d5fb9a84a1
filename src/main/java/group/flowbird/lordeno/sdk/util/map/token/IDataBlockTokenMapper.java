/*
 * Strategy that turns a stored token string into the text kept in a DataBlock.
 */
package group.flowbird.lordeno.sdk.util.map.token;

public interface IDataBlockTokenMapper {
    String mapToken(String tokenStr);
}
