/*
 * Spring Data JPA repository that stores resource types and looks them up by type string.
 */
package com.valdetra.userManagement.repository;

import com.valdetra.userManagement.entity.ResourceTypeEntity;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ResourceTypeRepository extends JpaRepository<ResourceTypeEntity, Long> {
    /**
     * Returns the first resource type that exactly matches, or null when none does.
     */
    ResourceTypeEntity findFirstByType(String type);
}
