INSERT INTO roles (role_name, description, created_date) VALUES ('ROLE_USER', 'Every registered user', now())
ON CONFLICT (role_name) DO NOTHING;
