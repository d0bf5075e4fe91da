package app.sensing;

/**
 * The DAO type of the InfractionData table under the name the database's type-converter map gives
 * it; InfractionDao implements it.
 */
public interface InfractionDataDao extends InfractionDataSource {
}
