/*
 * Spring Data JPA repository that stores actions and looks them up by type.
 */
package com.valdetra.userManagement.repository;

import com.valdetra.userManagement.entity.ActionEntity;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ActionRepository extends JpaRepository<ActionEntity, Long> {

    /**
     * Returns the first action with exactly this type, or null if none exists.
     */
    ActionEntity findFirstByType(String type);
}
