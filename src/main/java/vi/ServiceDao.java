/*
 * A Room DAO for the services table: it loads every row as ServiceData and deletes one row by its
 * id.
 */
package vi;

import androidx.room.Dao;
import androidx.room.Query;

import com.dravator.basic.dao.db.entities.ServiceData;

import java.util.List;

@Dao
public interface ServiceDao {

    @Query("SELECT * FROM services")
    List<ServiceData> getAll();

    @Query("DELETE FROM services WHERE id = :id")
    void deleteById(int id);
}
